/*
 * Edits or deletes one saved delivery address passed in the intent. initView fills the form in the
 * same shape the add screen produces, so the static helpers of AddNewAddressActivity can be
 * reused: selectLocation for the region and addressParams for the checks and keys. Saving adds the
 * address id to those keys and posts updateAddress. Deleting asks for confirmation first and posts
 * only uid and id. Both requests go through request, which closes the screen on success.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.order.OrderAddressListBean;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.wiget.ClearEditText;
import com.it.nystore.wiget.CommonDialog;
import com.it.nystore.wiget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 编辑收货地址: changes the "address" extra (updateAddress, also to make it the default) or
 * deletes it (delAddress).
 */
public class EditAddressActivity extends BaseActivity {
    SwitchButton sb_default_measure;
    EditText edt_detail_address;
    TextView edt_location;
    LinearLayout lin_location;
    ClearEditText edt_postal_code;
    ClearEditText edt_phone_number;
    ClearEditText edt_consignee;
    ImageView iv_back;
    TextView tv_preservation;
    TextView tv_delete_address;
    private Context mContext;
    /**
     * Read from the intent in initView; its id is what both the update and the delete refer to.
     */
    private OrderAddressListBean address;

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mContext = this;
        address = (OrderAddressListBean) getIntent().getSerializableExtra("address");
        edt_consignee.setText(address.getName());
        edt_phone_number.setText(address.getMobile());
        edt_postal_code.setText(address.getPostalCode());
        // Rebuilt with single spaces so that addressParams and the location dialog split it back
        // into province, city and area.
        edt_location.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
        edt_detail_address.setText(address.getAddressDetail());
        // Only the string "1" turns the switch on; any other value, null included, leaves it off.
        sb_default_measure.setChecked("1".equals(address.getIsDefault()));
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lin_location:
                AddNewAddressActivity.selectLocation(mContext, edt_location);
                break;
            case R.id.btn_transfer_now:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Map<String, Object> map = AddNewAddressActivity.addressParams(mContext, edt_consignee, edt_phone_number, edt_postal_code, edt_location, edt_detail_address, sb_default_measure);
                if (map != null) {
                    // Adds the id of the address being edited to the same keys the add screen
                    // sends.
                    map.put("id", address.getId());
                    String jsonMap = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
                    request(BaseRequest.getInstance().getApiServise().updateAddress(body), "保存成功");
                }
                break;
            case R.id.tv_delete_address:
                CommonDialog commonDialog = new CommonDialog(mContext);
                // Nothing is sent until the positive button is pressed, and either button
                // dismisses the dialog first.
                commonDialog.setMessage("确定要删除该收货地址吗?").setTitle("删除地址").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick(String content) {
                        commonDialog.dismiss();
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", AppSharePreferenceMgr.get(mContext, "uid", ""));
                        map.put("id", address.getId());
                        String jsonMap = new Gson().toJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
                        request(BaseRequest.getInstance().getApiServise().delAddress(body), "删除成功");
                    }

                    @Override
                    public void onNegtiveClick() {
                        commonDialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Closes this screen when the server accepts the change; otherwise shows its message.
     */
    private void request(Observable<BaseReponse<String>> observable, final String succeed) {
        // Runs the call on the IO scheduler and delivers the answer on the main thread, where the
        // toast and finish must happen. Save and delete share this path and differ only in the
        // success text.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<String> reponse) {
                if (reponse.getCode().equals("200")) {
                    ToastUtil.makeText(mContext, succeed);
                    finish();
                } else {
                    ToastUtil.makeText(mContext, "" + reponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors keep the screen open and show the error text.
                ToastUtil.makeText(mContext, "" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
