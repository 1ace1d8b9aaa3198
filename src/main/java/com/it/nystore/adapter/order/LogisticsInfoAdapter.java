/*
 * Draws a logistics timeline with one row per trace, styling each row in convert by its position.
 * The first row is green and the rest are gray, and the icons and connector lines depend on
 * whether the row is first or last in data, which must not be null.
 */
package com.it.nystore.adapter.order;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.it.nystore.R;
import com.it.nystore.bean.order.LogisticInfoBean;

import java.util.List;

public class LogisticsInfoAdapter extends BaseQuickAdapter<LogisticInfoBean.TracesBean, BaseViewHolder> {

    private List<LogisticInfoBean.TracesBean> data;
    private Context context;

    public LogisticsInfoAdapter(Context context, int layoutResId, @Nullable List<LogisticInfoBean.TracesBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticInfoBean.TracesBean item) {
        int color = context.getResources().getColor(helper.getLayoutPosition() == 0 ? R.color.green : R.color.gray);
        // For three traces, row 0 hides iv_old and leaves v_short_line invisible, and row 1 hides
        // iv_new; only row 2 hides v_long_line and shows v_bottom_line. With a single trace,
        // neither icon is hidden.
        helper.setGone(R.id.iv_new, helper.getLayoutPosition() != 0 ? data.size() > 1 : false)
                .setGone(R.id.iv_old, helper.getLayoutPosition() == 0 ? data.size() > 1 : false)
                .setVisible(R.id.v_short_line, helper.getLayoutPosition() != 0)
                .setGone(R.id.v_long_line, helper.getLayoutPosition() == data.size() - 1)
                .setGone(R.id.v_bottom_line, helper.getLayoutPosition() != data.size() - 1)
                .setTextColor(R.id.tv_info, color)
                .setTextColor(R.id.tv_date, color)
                .setText(R.id.tv_info, item.getAcceptStation())
                .setText(R.id.tv_date, item.getAcceptTime());
    }
}
