/*
 * Shows a list of image paths as pictures: onBindViewHolder appends each path to a fixed
 * static-host URL and has Glide load it into the row's ImageView, falling back to a placeholder
 * drawable when the load fails. The holder looks up the ImageView once when the row is inflated,
 * and binding only reuses it.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;

import java.util.List;

public class DetailPicListAdapter extends RecyclerView.Adapter<DetailPicListAdapter.GoodListHolder> {

    /**
     * Held by reference, so the caller's later changes show after a notify call.
     */
    private List<String> mListGoodList;
    private Context mContext;
    public DetailPicListAdapter(List<String> listGoodList, Context context) {
        mListGoodList = listGoodList;
        mContext = context;

    }
    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_detail_pic, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position)
    {

        // The path is concatenated as-is, so it needs its own leading separator; fitCenter scales
        // the whole image to fit inside the view without cropping.
        Glide.with(mContext)
                .load("https://www.shop-host.example/static"+mListGoodList.get(position)).error(R.drawable.noshopping)
                .fitCenter().into(holder.iv_detail_pic);


    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }

    class GoodListHolder extends RecyclerView.ViewHolder{



        ImageView iv_detail_pic;

        public GoodListHolder(View view)
        {
            super(view);
            iv_detail_pic=view.findViewById(R.id.iv_detail_pic);

        }
    }
}
