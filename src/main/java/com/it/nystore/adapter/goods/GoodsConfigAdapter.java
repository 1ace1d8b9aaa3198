/*
 * Shows goods parameters in a ListView: each GoodsConfigBean is one row showing its key and its
 * value. It uses the convertView plus tagged ViewHolder pattern, so a row is inflated only when no
 * recycled row is offered.
 */
package com.it.nystore.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.it.nystore.R;
import com.it.nystore.bean.goods.GoodsConfigBean;

import java.util.List;

/**
 * 商品参数: the goods parameters list, one row per parameter with its name and value.
 */
public class GoodsConfigAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsConfigBean> data;

    public GoodsConfigAdapter(Context context, List<GoodsConfigBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row's place, not its data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row looks up its two TextViews once and stores them as the view's tag. A
        // recycled row reads them back from the tag, which relies on every row coming from this
        // method.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_config, parent, false);
            holder = new ViewHolder();
            holder.tv_config_key = convertView.findViewById(R.id.tv_config_key);
            holder.tv_config_value = convertView.findViewById(R.id.tv_config_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_config_key.setText(data.get(position).getKeyProp());
        holder.tv_config_value.setText(data.get(position).getValue());
        return convertView;
    }

    private static class ViewHolder {
        TextView tv_config_key;
        TextView tv_config_value;
    }
}
