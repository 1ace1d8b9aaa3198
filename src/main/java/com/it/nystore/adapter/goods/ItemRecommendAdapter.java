/*
 * Renders one carousel page whose data item is a list of up to two RecommendGoodsBean. createView
 * inflates the layout and caches its views in fields, and updateUI then fills them. The two must
 * therefore run on the same instance, in that order, and each instance serves one page view. Both
 * halves go through showGoods, which loads the picture and sets the texts.
 */
package com.it.nystore.adapter.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.bean.goods.RecommendGoodsBean;

import java.util.List;

/**
 * One page of the recommended goods carousel: two goods side by side (picture, name, price and
 * struck-through old price); with only one, the right half is left blank.
 */
public class ItemRecommendAdapter implements Holder<List<RecommendGoodsBean>> {

    private LinearLayout ll_recommend_right;
    private ImageView iv_recommend_left, iv_recommend_right;
    private TextView tv_recommend_name_left, tv_recommend_name_right;
    private TextView tv_recommend_price_left, tv_recommend_price_right;
    private TextView tv_recommend_old_price_left, tv_recommend_old_price_right;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the root element's layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_goods, null);
        ll_recommend_right = view.findViewById(R.id.ll_recommend_right);
        iv_recommend_left = view.findViewById(R.id.iv_recommend_left);
        iv_recommend_right = view.findViewById(R.id.iv_recommend_right);
        tv_recommend_name_left = view.findViewById(R.id.tv_recommend_name_left);
        tv_recommend_name_right = view.findViewById(R.id.tv_recommend_name_right);
        tv_recommend_price_left = view.findViewById(R.id.tv_recommend_price_left);
        tv_recommend_price_right = view.findViewById(R.id.tv_recommend_price_right);
        tv_recommend_old_price_left = view.findViewById(R.id.tv_recommend_old_price_left);
        tv_recommend_old_price_right = view.findViewById(R.id.tv_recommend_old_price_right);
        return view;
    }

    @Override
    public void updateUI(Context context, int position, List<RecommendGoodsBean> data) {
        // The list must hold at least one goods; an empty list throws IndexOutOfBoundsException
        // here. Entries after the second are ignored.
        showGoods(context, data.get(0), iv_recommend_left, tv_recommend_name_left, tv_recommend_price_left, tv_recommend_old_price_left);
        if (data.size() > 1) {
            ll_recommend_right.setVisibility(View.VISIBLE);
            showGoods(context, data.get(1), iv_recommend_right, tv_recommend_name_right, tv_recommend_price_right, tv_recommend_old_price_right);
        } else {
            // INVISIBLE keeps the right half's space in the layout. VISIBLE is set again in the
            // other branch because the same page view can be rebound with two goods.
            ll_recommend_right.setVisibility(View.INVISIBLE);
        }
    }

    private void showGoods(Context context, RecommendGoodsBean goods, ImageView iv_pic, TextView tv_name, TextView tv_price, TextView tv_old_price) {
        Glide.with(context)
                .load(goods.getImgUrl())
                .placeholder(R.drawable.black_background)
                .error(R.drawable.noshopping)
                .centerCrop()
                .into(iv_pic);
        tv_name.setText(goods.getName());
        // Prices are joined to the yuan sign as they are, with no rounding or formatting. For
        // example, price 12.5 shows ¥12.5.
        tv_price.setText("¥" + goods.getPrice());
        tv_old_price.setText("¥" + goods.getOldPrice());
        // The strike-through is set on the old-price TextView's own paint on every bind.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
