/*
 * Shows category names as a menu and highlights one chosen row. setDefSelect stores the chosen
 * position and redraws every row; binding then gives that row an icon and a rounded background and
 * clears both on the others. A tap reports the row's current position and category name through
 * OnItemListener but does not change the highlight, so the caller must call setDefSelect for that.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.CategoryListBean;

import java.util.List;

public class GoodsClassifyItemMenuAdapter extends RecyclerView.Adapter<GoodsClassifyItemMenuAdapter.GoodClassifyMenuListHolder> {

    private List<CategoryListBean> mListGoodList;
    private Context mContext;

    private OnItemListener onItemListener;

    /**
     * -1 means nothing is chosen yet; while it holds, binding leaves the backgrounds from the
     * layout untouched.
     */
    private  int defItem=-1;

    public GoodsClassifyItemMenuAdapter(List<CategoryListBean> listGoodList, Context context) {
        mListGoodList = listGoodList;
        mContext = context;

    }
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setDefSelect(int position){
        defItem=position;
        // Both the old and the new chosen row need redrawing, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GoodClassifyMenuListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_classify_menu, parent, false);
        return new GoodClassifyMenuListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodClassifyMenuListHolder holder, int position) {

        if (defItem!=-1){
        // Example: after setDefSelect(2), row 2 gets the icon and background and rows 0, 1 and 3
        // have both set to resource 0, which removes them.
        if (defItem==position ){
            holder.iv_tishi.setBackgroundResource(R.drawable.icon_sjx);
            holder.lin_backgroud.setBackgroundResource(R.drawable.corners_backgroud);
        }else {
            holder.iv_tishi.setBackgroundResource(0);
            holder.lin_backgroud.setBackgroundResource(0);
        }
        }
        holder.tv_item_menu.setText(mListGoodList.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }

    class GoodClassifyMenuListHolder extends RecyclerView.ViewHolder {

        TextView tv_item_menu;
        ImageView iv_tishi;
        LinearLayout lin_backgroud;

        public GoodClassifyMenuListHolder(View view) {
            super(view);
            tv_item_menu = (TextView) view.findViewById(R.id.tv_item_menu);
            iv_tishi=view.findViewById(R.id.iv_tishi);
            lin_backgroud=view.findViewById(R.id.lin_backgroud);

            // The listener is set once per holder and reads getLayoutPosition at tap time, so a
            // recycled holder reports the row it now shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(v, getLayoutPosition(),mListGoodList.get(getLayoutPosition()).getCategoryName());
                        //点击事件处理
                    }
                }
            });


        }
    }
    public interface OnItemListener{

        void onClick(View view,int position,String title);

    }

}
