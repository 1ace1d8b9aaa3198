/*
 * Feeds goods rows to an AdapterView from the goods-info list inside a GGetGoodsList response, and
 * getCount, getItem and getView all index that one list by position. Each row gets an image that
 * Glide loads from ApiPathUtil.rootImage joined with the item's picture path, plus a description
 * text and a price text.
 */
package com.it.nystore.page.ui.goodsClassify;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.util.ApiPathUtil;

import java.util.List;

public class AdapterDashContent extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    List<GGetGoodsList.DataBean.GoodsInfosBean> mGetGoodsInfos;
    public AdapterDashContent(Context mContext, GGetGoodsList mGetCategoryInfo) {
        this.mContext = mContext;
        this.mLayoutInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A response whose getData() is null throws a NullPointerException here, and a null goods
        // list makes getCount throw later.
        mGetGoodsInfos=mGetCategoryInfo.getData().getGoodsInfos();
    }
    @Override
    public int getCount() {
        return mGetGoodsInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mGetGoodsInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //加载条目布局文件
        View view1 = mLayoutInflater.inflate(R.layout.list_item_classify_content, null);
        ImageView iv=view1.findViewById(R.id.iv);
        TextView tv_des=view1.findViewById(R.id.tv_des);
        TextView tv_price=view1.findViewById(R.id.tv_price);
        Log.i("mGetGoodsInfos",mGetGoodsInfos.toString());
        Log.i(" mGetGoodsInfos.get(position)",mGetGoodsInfos.get(position).getGoodsName());
        //赋值数据
        Glide.with(mContext).load(ApiPathUtil.rootImage+mGetGoodsInfos.get(position).getPicUrl()).into(iv);
        tv_des.setText(mGetGoodsInfos.get(position).getBrandDescription());
        // The price is shown after a yuan sign, so a retail price of 12.5 shows as ¥12.5.
        tv_price.setText("¥" + mGetGoodsInfos.get(position).getRetailPrice());
        return view1;
    }
}
