/*
 * Shows the user's bound bank accounts in a RecyclerView and fetches each account's bank logo over
 * the network. onBindViewHolder fills the bank name, card type and the open id passed through
 * HideDataUtils.hideCardNo, then calls getBankInfo, which queries a card-info web service with the
 * open id as card number, parses the JSON with Gson and, back on the UI thread, has Glide load a
 * logo URL built from the returned bank code. Taps on a row's more view go to the OnItemListener
 * with the position and open id.
 */
package com.it.nystore.adapter.user;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.bean.BankInfoBean;
import com.it.nystore.bean.user.BindBankUserInfoBean;
import com.it.nystore.util.AppUtils;
import com.it.nystore.util.HideDataUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyBankListAdapter extends RecyclerView.Adapter<MyBankListAdapter.GoodListHolder> {

    private List<BindBankUserInfoBean.AccountListBean> mListGoodList;
    private Context mContext;
    private OnItemListener onItemListener;

    public MyBankListAdapter(List<BindBankUserInfoBean.AccountListBean> mListGoodList, Context mContext) {
        this.mListGoodList = mListGoodList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public GoodListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_list, parent, false);
        return new GoodListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodListHolder holder, int position) {
        // A request starts on every bind, including rebinds of recycled rows, and the icon view is
        // filled only when its response arrives.
        getBankInfo(mListGoodList.get(position).getOpen_id(), holder.iv_bank_icon);
        holder.tv_bank_name.setText(mListGoodList.get(position).getBank_name());
        holder.tv_savings_deposit_card.setText(mListGoodList.get(position).getBank_card_type());
        // Concatenating with an empty string turns the open id into a String before it goes to
        // hideCardNo.
        holder.tv_bank_num.setText(HideDataUtils.hideCardNo("" + mListGoodList.get(position).getOpen_id()));
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until setOnItemListener has been called.
                if (onItemListener != null) {
                    onItemListener.onClick(view, position, mListGoodList.get(position).getOpen_id());
                }
            }
        });

    }

    private void getBankInfo(String name, ImageView iv_bank_icon) {
        // The open id is appended as the cardNo query parameter, with card bin checking requested.
        String url = "https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?_input_charset=utf-8&cardNo=" + name + "&cardBinCheck=true";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // enqueue runs the call off the main thread; on failure nothing happens, so the icon keeps
        // whatever it showed before.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback runs on an OkHttp worker thread, so the body is read and parsed
                // here and the view work is posted to the UI thread.
                final String result = response.body().string();
                BankInfoBean bankInfoBean = new Gson().fromJson(result, BankInfoBean.class);
                Log.i("Api", "" + bankInfoBean.toString());
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reached through a cast of mContext to Activity, so the adapter needs an
                        // Activity context; the Glide load is skipped when AppUtils.isDestroy
                        // reports that activity as destroyed, and a failed logo load shows the
                        // noshopping drawable.
                        if (!AppUtils.isDestroy(((Activity) mContext))) {
                            Glide
                                    .with(mContext)
                                    .load("https://banklogo.example/resource/logo/" + bankInfoBean.getBank() + ".png")
                                    .error(R.drawable.noshopping)
                                    .fitCenter()
                                    .into(iv_bank_icon);
                        }
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        return mListGoodList.size();
    }

    class GoodListHolder extends RecyclerView.ViewHolder {
        TextView tv_bank_num;
        TextView tv_savings_deposit_card;
        TextView tv_bank_name;
        ImageView iv_bank_icon;
        TextView tv_more;

        public GoodListHolder(View view) {
            super(view);

            tv_bank_num = view.findViewById(R.id.tv_bank_num);
            tv_savings_deposit_card = view.findViewById(R.id.tv_savings_deposit_card);
            tv_bank_name = view.findViewById(R.id.tv_bank_name);
            iv_bank_icon = view.findViewById(R.id.iv_bank_icon);
            tv_more = view.findViewById(R.id.tv_more);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onClick(View view, int position, String open_id);
    }
}
