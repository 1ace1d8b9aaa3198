/*
 * Lists the user's delivery addresses and either returns one or opens it for editing. Every
 * onResume refetches the list from getAddressList and clears and refills addressList, which the
 * inner AddressListAdapter reads directly; an empty-state text shows when nothing comes back. In
 * pick mode a tap posts the address bean on EventBus, where SubmitOrderActivity.editAddress
 * receives it, and closes the screen. Otherwise a tap starts EditAddressActivity with the bean as
 * "address". The add button starts AddNewAddressActivity without waiting for a result, and the
 * next onResume shows the new entry.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.order.OrderAddressListBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址: the user's addresses. Opened to pick one ("selectaddress" from checkout, "order_id" to
 * change an unpaid order's address), a tap posts that OrderAddressListBean on EventBus and closes;
 * otherwise a tap opens it for editing.
 */
public class ShoppingAddressListActivity extends BaseActivity {
    private Context mContext;
    /**
     * Pick mode is true when the caller set "selectaddress" or passed any "order_id" string. It is
     * fixed for the life of the screen.
     */
    private boolean isSelect;
    /**
     * The adapter's backing list. Only onNext changes it, always followed by notifyDataSetChanged,
     * so the adapter's count and rows stay in step.
     */
    private List<OrderAddressListBean> addressList = new ArrayList<>();
    private AddressListAdapter addressListAdapter;
    private TextView tvEmpty;

    @Override
    protected int initLayout() {
        return R.layout.activity_shopping_address_list;
    }

    @Override
    protected void initView() {
        mContext = this;
        isSelect = getIntent().getBooleanExtra("selectaddress", false) || getIntent().getStringExtra("order_id") != null;
        tvEmpty = findViewById(R.id.tv_empty);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvAddAddress = findViewById(R.id.tv_add_address);
        RecyclerView recyclerAddress = findViewById(R.id.recycler_address);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AddNewAddressActivity.class));
            }
        });
        addressListAdapter = new AddressListAdapter();
        recyclerAddress.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerAddress.setAdapter(addressListAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so addresses added, edited or deleted show at once.
        getAddressList();
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().getAddressList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<List<OrderAddressListBean>>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<List<OrderAddressListBean>> reponse) {
                // Clearing first makes a reload replace rather than append, so repeated onResume
                // calls never duplicate rows. It also means a response without data leaves the
                // list empty.
                addressList.clear();
                if (reponse.getData() != null) {
                    addressList.addAll(reponse.getData());
                }
                addressListAdapter.notifyDataSetChanged();
                // Visibility follows the list after each response: zero addresses show tv_empty,
                // and any address hides it.
                tvEmpty.setVisibility(addressList.size() > 0 ? View.GONE : View.VISIBLE);
            }

            // A failed load keeps the previous rows and the empty-state text unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The adapter is an inner class rather than a static one, so it reads the activity's
     * addressList, isSelect and mContext directly.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressHolder> {

        @NonNull
        @Override
        public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AddressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AddressHolder holder, final int position) {
            final OrderAddressListBean bean = addressList.get(position);
            holder.tv_address_username.setText(bean.getName());
            holder.tv_address_username_phone.setText(bean.getMobile());
            // Province, city, area and detail are joined with full-width spaces.
            holder.tv_address_detail.setText(bean.getProvince() + "　" + bean.getCity() + "　" + bean.getArea() + "　" + bean.getAddressDetail());
            // Only an isDefault of exactly "1" shows the default tag; null or any other value
            // hides it.
            holder.tv_default.setVisibility("1".equals(bean.getIsDefault()) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // SubmitOrderActivity subscribes on the main thread and this post comes from
                    // the main thread, so the address is delivered before finish runs.
                    if (isSelect) {
                        EventBus.getDefault().post(bean);
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, EditAddressActivity.class);
                        intent.putExtra("address", bean);
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return addressList.size();
        }

        /**
         * Holds the four text views of one row, looked up once per inflated item view.
         */
        class AddressHolder extends RecyclerView.ViewHolder {
            TextView tv_address_username;
            TextView tv_address_username_phone;
            TextView tv_address_detail;
            TextView tv_default;

            public AddressHolder(View itemView) {
                super(itemView);
                tv_address_username = itemView.findViewById(R.id.tv_address_username);
                tv_address_username_phone = itemView.findViewById(R.id.tv_address_username_phone);
                tv_address_detail = itemView.findViewById(R.id.tv_address_detail);
                tv_default = itemView.findViewById(R.id.tv_default);
            }
        }
    }
}
