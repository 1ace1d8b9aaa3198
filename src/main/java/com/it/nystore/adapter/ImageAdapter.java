/*
 * Backs a grid of picture URLs: getView reuses rows through a ViewHolder kept in the view's tag,
 * has Glide load each URL with a fallback icon, and a tap on a picture opens PlusImageActivity
 * with the whole URL list and the tapped index.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.ui.order.PlusImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Context mContext;
    private  List<String> mlistPic;
    private LayoutInflater inflater;


    public ImageAdapter(Context mContext, List<String> mlistPic) {
        this.mContext = mContext;
        this.mlistPic=mlistPic;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mlistPic.size();
    }

    @Override
    public Object getItem(final int i) {

        // Returns the position itself, not the URL.
        return i;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view already carries its holder in the tag, so the lookup runs only for
        // freshly inflated rows.
        if (view == null) {
            view = inflater.inflate(R.layout.gridview_pic_item, null);
            holder = new ViewHolder();
            holder.imageView = view.findViewById(R.id.function_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Glide.with(mContext)
                .load(mlistPic.get(position)).error(R.mipmap.ny_pay_icon)
                .centerCrop().into(holder.imageView);


        // The listener is replaced on every call so a recycled view opens the position it now
        // shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPluImg(position, mlistPic);
            }
        });

        return view;
    }

    private void viewPluImg(int position, List<String> listurl) {

        Intent intent = new Intent(mContext, PlusImageActivity.class);
        // The cast needs the list given to the constructor to be an ArrayList; any other List
        // throws ClassCastException here.
        intent.putStringArrayListExtra("img_list", (ArrayList<String>) listurl);
        intent.putExtra("is_pic_delete", true);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    class ViewHolder {
        ImageView imageView;
    }
}
