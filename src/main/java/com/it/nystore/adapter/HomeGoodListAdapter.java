/*
 * Shows categories on the home screen, one row each with an icon and a name. Each bind builds the
 * icon URL from a fixed static-host prefix plus the category's icon path, has Glide load it with a
 * placeholder drawable on failure, and sets the name text; rows take no clicks.
 */
package com.it.nystore.adapter;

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

public class HomeGoodListAdapter extends RecyclerView.Adapter<HomeGoodListAdapter.GoodListHolder> {

    /**
     * Held by reference; its size is the row count.
     */
    private List<CategoryListBean> mListGoodList;
    private Context mContext;
    public HomeGoodListAdapter(List<CategoryListBean> listGoodList, Context context) {
        mListGoodList = listGoodList;
        mContext = context;

    }
    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_home_goodlist, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position)
    {

        // centerCrop fills the whole view and trims the part of the image that overflows it; the
        // icon path is appended without any separator of its own.
        Glide.with(mContext)
                .load("https://www.shop-host.example/static" + mListGoodList.get(position).getIcon()).error(R.drawable.noshopping)
                .centerCrop().into(holder.iv_good_icons);

        holder.tv_good_name.setText(mListGoodList.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }

    class GoodListHolder extends RecyclerView.ViewHolder{

        TextView tv_good_name ;
        ImageView iv_good_icons ;
        public GoodListHolder(View view)
        {
            super(view);
            tv_good_name=view.findViewById(R.id.tv_good_name);
            iv_good_icons=view.findViewById(R.id.iv_good_icons);

        }
    }
}
