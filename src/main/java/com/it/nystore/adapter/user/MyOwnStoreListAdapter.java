/*
 * Lists the user's own merchant shop applications, showing each one's join time, contact details,
 * review status and review reason. onBindViewHolder uses the checked status to pick which status
 * label, shop entry icon and edit button appear, and wires the icon to open ShoppingActivity and
 * the edit button to open ApplyforselfoperatedShopActivity in edit mode. A single isstatus flag,
 * set while binding, is shared by every row's edit handler.
 */
package com.it.nystore.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.user.MyOwnStoreListBean;
import com.it.nystore.ui.shop.ShoppingActivity;
import com.it.nystore.ui.user.ApplyforselfoperatedShopActivity;
import com.it.nystore.util.ToastUtil;

import java.util.List;

public class MyOwnStoreListAdapter extends RecyclerView.Adapter<MyOwnStoreListAdapter.MyOwnStoreListHolder> {
    private List<MyOwnStoreListBean.MerchantList> mListGoodList;
    private Context mContext;
    /**
     * Becomes true once a row with checked status 1 has been bound and stays true for the
     * adapter's lifetime; every row's edit button reads it on tap.
     */
    private boolean isstatus;

    public MyOwnStoreListAdapter(List<MyOwnStoreListBean.MerchantList> mListGoodList, Context mContext) {
        this.mListGoodList = mListGoodList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyOwnStoreListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_own_store, parent, false);
        return new MyOwnStoreListHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull MyOwnStoreListHolder holder, int position) {
        // Status 0 shows the approved label and the shop entry icon; 1 shows the pending label
        // with its word in red through an HTML font tag; any other value shows the failed label
        // and the edit button. Each branch sets both views' visibility because holders are
        // recycled between rows.
        if (mListGoodList.get(position).getCheckedStatus() == 0) {
            holder.tv_entry_status.setText("入驻状态 : 审核通过");
            holder.iv_enter_shop_icon.setVisibility(View.VISIBLE);
            holder.btn_enter_edit.setVisibility(View.GONE);
        } else if (mListGoodList.get(position).getCheckedStatus() == 1) {
            holder.tv_entry_status.setText(Html.fromHtml("入驻状态 : <font color='#E03313'>" + "待审核" + "</font>"));
            holder.iv_enter_shop_icon.setVisibility(View.GONE);
            holder.btn_enter_edit.setVisibility(View.GONE);
            isstatus = true;
        } else {
            holder.tv_entry_status.setText("入驻状态 : 审核失败");
            holder.iv_enter_shop_icon.setVisibility(View.GONE);
            holder.btn_enter_edit.setVisibility(View.VISIBLE);
            //显示审核失败的原因
            holder.tv_entry_reason.setVisibility(View.VISIBLE);
        }

        // The handler uses the position captured at this bind, and shop id and name are sent as
        // Strings through empty-string concatenation.
        holder.iv_enter_shop_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShoppingActivity.class);
                intent.putExtra("shop_id", ("" + mListGoodList.get(position).getShopId()));
                intent.putExtra("shop_name", ("" + mListGoodList.get(position).getName()));
                mContext.startActivity(intent);
            }
        });

        holder.btn_enter_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the flag is set, the tap only shows a toast; otherwise the edit screen
                // opens with shop_id as returned by getShopId and is_edit set to true.
                if (isstatus) {
                    ToastUtil.makeText(mContext, "您还有待审核的没有处理");
                } else {
                    Intent intent = new Intent(mContext, ApplyforselfoperatedShopActivity.class);
                    intent.putExtra("shop_id", mListGoodList.get(position).getShopId());
                    intent.putExtra("is_edit", true);
                    mContext.startActivity(intent);
                }
            }
        });

        // Each field is prefixed with a fixed label and appended as returned; a null value appears
        // as the text null through string concatenation.
        holder.tv_joining_time.setText("加盟时间 : " + mListGoodList.get(position).getCreatedTime());
        holder.tv_shop_name.setText("店铺名称 : " + mListGoodList.get(position).getName());
        holder.tv_shop_address.setText("店铺地址 : " + mListGoodList.get(position).getAddr());
        holder.tv_telephone_number.setText("座机号码 : " + mListGoodList.get(position).getTel());
        holder.tv_phone_number.setText("手机号码 : " + mListGoodList.get(position).getMobile());

        //判断审核失败后，是否有失败的原因，绑定在失败的文本框中
        if (mListGoodList.get(position).getCheckedReason() != null) {
            holder.tv_entry_reason.setVisibility(View.VISIBLE);
            // A reason that is the literal text null is treated as no reason and shown with the
            // fixed none label.
            if (mListGoodList.get(position).getCheckedReason().equals("null")) {
                holder.tv_entry_reason.setText("审核意见 : 无");
            } else {
                holder.tv_entry_reason.setText("审核意见 : " + mListGoodList.get(position).getCheckedReason());
            }
        } else {
            holder.tv_entry_reason.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }

    class MyOwnStoreListHolder extends RecyclerView.ViewHolder {
        TextView tv_joining_time;
        TextView tv_shop_name;
        TextView tv_shop_address;
        TextView tv_telephone_number;
        TextView tv_phone_number;
        TextView tv_entry_status;
        ImageView iv_enter_shop_icon;
        Button btn_enter_edit;
        TextView tv_entry_reason;

        public MyOwnStoreListHolder(View view) {
            super(view);
            tv_joining_time = view.findViewById(R.id.tv_joining_time);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            tv_shop_address = view.findViewById(R.id.tv_shop_address);
            tv_telephone_number = view.findViewById(R.id.tv_telephone_number);
            tv_phone_number = view.findViewById(R.id.tv_phone_number);
            tv_entry_status = view.findViewById(R.id.tv_entry_status);
            iv_enter_shop_icon = view.findViewById(R.id.iv_enter_shop_icon);
            btn_enter_edit = view.findViewById(R.id.btn_enter_edit);
            tv_entry_reason = view.findViewById(R.id.tv_entry_reason);
        }
    }

}
