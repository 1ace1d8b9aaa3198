/*
 * Shows CategoryListBean entries as rows of item_home_goodlist, each with a Glide-loaded icon and
 * the category name. Every bind and count reads the caller's list, so it must be non-null, and the
 * caller must notify the adapter after changing it.
 */
package com.it.nystore.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.bean.CategoryListBean;

import java.util.List;

public class SpecificationsListAdapter extends RecyclerView.Adapter<SpecificationsListAdapter.GoodListHolder> {

    private List<CategoryListBean> mListGoodList;
    private Context mContext;

    public SpecificationsListAdapter(List<CategoryListBean> mListGoodList, Context mContext) {
        this.mListGoodList = mListGoodList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goodlist, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position) {
        // The icon path is appended to a fixed static host prefix; a failed load shows the
        // noshopping drawable, and the image is center-cropped.
        Glide.with(mContext).load("https://www.shop.example/static" + mListGoodList.get(position).getIcon())
                .error(R.drawable.noshopping)
                .centerCrop()
                .into(holder.iv_good_icons);
        holder.tv_good_name.setText(mListGoodList.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size; there is no header or footer row.
        return mListGoodList.size();
    }

    /**
     * Caches the name and icon views for one row.
     */
    class GoodListHolder extends RecyclerView.ViewHolder {
        TextView tv_good_name;
        ImageView iv_good_icons;

        public GoodListHolder(View view) {
            super(view);
            tv_good_name = view.findViewById(R.id.tv_good_name);
            iv_good_icons = view.findViewById(R.id.iv_good_icons);
        }
    }
}
