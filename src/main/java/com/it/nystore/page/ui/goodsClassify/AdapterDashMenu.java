/*
 * Feeds category names to an AdapterView from the data list of a GGetCategoryInfo response, and
 * each row is a newly inflated layout whose text view shows that category's name. setDefSelect
 * stores a position in defItem and asks attached views to redraw.
 */
package com.it.nystore.page.ui.goodsClassify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.it.nystore.R;

import java.util.List;

public class AdapterDashMenu extends BaseAdapter {
    /**
     * Position last passed to setDefSelect, and 0 until it is first called.
     */
    private int defItem;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<GGetCategoryInfo.DataBean> mData;
    public AdapterDashMenu(Context mContext, GGetCategoryInfo mGetCategoryInfo) {
        this.mContext = mContext;
        this.mLayoutInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If getData() returns null, mData stays null and getCount throws.
        mData = mGetCategoryInfo.getData();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //加载条目布局文件
        View view = mLayoutInflater.inflate(R.layout.list_item_classify_menu, null);
        TextView tv=   view.findViewById(R.id.tv_item_menu);
        tv.setText(mData.get(position).getCategoryName());
        return view;
    }

    //设置选中条目并刷新
    public void setDefSelect(int position) {
        this.defItem = position;
        notifyDataSetChanged();
    }
}
