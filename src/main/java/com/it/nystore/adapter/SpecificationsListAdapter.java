/*
 * Feeds a RecyclerView with spec pictures: each Specifications item becomes one cell whose
 * ImageView Glide fills from the item's picture path. The list is held by reference, and its size
 * is the cell count.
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
import com.it.nystore.bean.shoppingcart.Specifications;

import java.util.List;

/**
 * Spec thumbnails of the goods detail page: one cell per spec, showing its picture.
 */
public class SpecificationsListAdapter extends RecyclerView.Adapter<SpecificationsListAdapter.SpecificationsHolder> {

    private List<Specifications> mListSpecifications;
    private Context mContext;

    /**
     * This Context is kept only for Glide; inflation uses the parent's context instead.
     */
    public SpecificationsListAdapter(List<Specifications> listSpecifications, Context context) {
        mListSpecifications = listSpecifications;
        mContext = context;
    }

    @NonNull
    @Override
    public SpecificationsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_specifications, parent, false);
        return new SpecificationsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpecificationsHolder holder, int position) {
        // getPicUrl is appended to a fixed image host prefix, so it must be a path relative to
        // that prefix. A failed load shows the noshopping drawable, and centerCrop fills the
        // square cell. The request is tied to the lifecycle of the constructor's Context, not of
        // the cell.
        Glide.with(mContext)
                .load("https://img.shop.example/static" + mListSpecifications.get(position).getPicUrl())
                .error(R.drawable.noshopping)
                .centerCrop()
                .into(holder.iv_specifications);
    }

    @Override
    public int getItemCount() {
        return mListSpecifications.size();
    }

    class SpecificationsHolder extends RecyclerView.ViewHolder {
        ImageView iv_specifications;

        public SpecificationsHolder(View view) {
            super(view);
            iv_specifications = view.findViewById(R.id.iv_specifications);
        }
    }
}
