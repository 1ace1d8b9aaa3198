/*
 * Feeds a grid of comment pictures, loading each path in the list into a cell with Glide. While
 * fewer than four pictures are present, one extra cell at the end shows the add-picture icon, and
 * getView recognises that cell by a position equal to the list size.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;

import java.util.List;

public class GridViewCommentsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<String> mList;

    public GridViewCommentsAdapter(Context mContext, List<String> mList) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // One slot is added for the add cell: 2 paths give 3 cells, the last showing the icon,
        // while 4 paths give 5, which exceeds 4, so only the 4 pictures show.
        int count = 1;
        if (mList != null) {
            count += mList.size();
        }
        if (count > 4) {
            return mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        ImageView picView = (ImageView) view.findViewById(R.id.pic_iv);
        if (position < mList.size()) {
            String imagePath = mList.get(position);
            Glide.with(mContext).load(imagePath).into(picView);
        } else {
            picView.setImageResource(R.mipmap.add_pic_icon);
        }
        return view;
    }
}
