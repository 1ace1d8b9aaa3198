/*
 * Shows a list of AffiliationUserBean records in a RecyclerView, one item_affiliation row per
 * record: onCreateViewHolder inflates the row and caches its four views in the holder, and
 * onBindViewHolder fills them from the record at that position.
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
import com.it.nystore.bean.user.AffiliationUserBean;

import java.util.List;

public class AffiliationListAdapter extends RecyclerView.Adapter<AffiliationListAdapter.AffilicationListHolder> {

    /**
     * Held by reference, not copied, so the caller's list must not be null, and changes to it
     * appear only after the caller notifies the adapter.
     */
    private List<AffiliationUserBean> mListGoodList;
    private Context mContext;

    public AffiliationListAdapter(List<AffiliationUserBean> mListGoodList, Context mContext) {
        this.mListGoodList = mListGoodList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AffilicationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_affiliation, parent, false);
        return new AffilicationListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AffilicationListHolder holder, int position) {
        // Glide loads the avatar asynchronously into the recycled image view and shows the
        // ny_pay_icon mipmap if the load fails.
        Glide.with(mContext).load(mListGoodList.get(position).getAvater()).error(R.mipmap.ny_pay_icon).into(holder.iv_avater);
        holder.tv_affilication.setText(mListGoodList.get(position).getType());
        // The phone number gets a fixed label prefix, while type and user name are shown as
        // returned.
        holder.tv_user_moblie.setText("手机号:" + mListGoodList.get(position).getPhone());
        holder.tv_user_name.setText(mListGoodList.get(position).getUserName());

    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }

    class AffilicationListHolder extends RecyclerView.ViewHolder {
        TextView tv_user_moblie;
        TextView tv_affilication;
        TextView tv_user_name;
        ImageView iv_avater;

        public AffilicationListHolder(View view) {
            super(view);

            tv_user_moblie = view.findViewById(R.id.tv_user_moblie);
            tv_affilication = view.findViewById(R.id.tv_affilication);
            tv_user_name = view.findViewById(R.id.tv_user_name);
            iv_avater = view.findViewById(R.id.iv_avater);
        }
    }
}
