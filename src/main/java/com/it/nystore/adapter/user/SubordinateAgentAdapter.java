/*
 * Lists AffiliationUserBean entries as rows of item_subordinateagent, each showing only the user
 * name in one text view. The constructor stores the list and the context, but the shown methods
 * inflate with the parent's context.
 */
package com.it.nystore.adapter.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.user.AffiliationUserBean;

import java.util.List;

public class SubordinateAgentAdapter extends RecyclerView.Adapter<SubordinateAgentAdapter.AffilicationListHolder> {

    private List<AffiliationUserBean> mListGoodList;
    private Context mContext;

    public SubordinateAgentAdapter(List<AffiliationUserBean> mListGoodList, Context mContext) {
        this.mListGoodList = mListGoodList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public AffilicationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subordinateagent, parent, false);
        return new AffilicationListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AffilicationListHolder holder, int position) {
        // Only getUserName is bound; no other field of the bean reaches the row.
        holder.tv_subordinate_agentnum.setText(mListGoodList.get(position).getUserName());
    }

    @Override
    public int getItemCount() {
        // One row per list entry; the list must be non-null.
        return mListGoodList.size();
    }

    /**
     * Holds the single text view, found once when the row is created.
     */
    class AffilicationListHolder extends RecyclerView.ViewHolder {
        TextView tv_subordinate_agentnum;

        public AffilicationListHolder(View view) {
            super(view);
            tv_subordinate_agentnum = view.findViewById(R.id.tv_subordinate_agentnum);
        }
    }
}
