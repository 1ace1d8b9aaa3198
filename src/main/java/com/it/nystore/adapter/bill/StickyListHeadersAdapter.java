package com.it.nystore.adapter.bill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 头部粘性布局
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     *
     * @param position
     *            指定listview所有的item中对应的headerview的item，安卓系统会获取改item 所属的id
     * @return 返回headerview某个item的id
     */
    long getHeaderId(int position);

    /**
     * @param position
     *            指定listview所有的item中对应的headerview的item
     * @param convertView
     *            如果不为null 可直接更新内容
     * @param parent
     *            指定ViewGroup
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

}
