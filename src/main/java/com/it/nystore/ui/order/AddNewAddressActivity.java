/*
 * Collects one new delivery address and posts it to the server, closing the screen when the server
 * answers code 200. Clicks arrive in onViewClicked. The location row opens a province, city and
 * area dialog, and the area code row opens a picker whose choice comes back through
 * onActivityResult. Either save control runs the checks in addressParams before addAddress sends
 * the JSON body. selectLocation and addressParams are static and package-visible so the edit
 * screen reuses them, and both keep one rule: the location text holds exactly three parts joined
 * by single spaces.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ClickUtil;
import com.it.nystore.util.ToastUtil;
import com.it.nystore.util.ValidationUtils;
import com.it.nystore.wiget.SwitchButton;
import com.yiang.phoneareacode.AreaCodeModel;
import com.yiang.phoneareacode.SelectPhoneCode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 新增收货地址 (addAddress).
 */
public class AddNewAddressActivity extends BaseActivity {
    TextView tvTitle;
    LinearLayout llBack;
    LinearLayout linConsignee;
    TextView tvAddressCode;
    LinearLayout linPhoneNumber;
    LinearLayout linPostalCode;
    LinearLayout linDetailAddress;
    LinearLayout linSetdefeaunt;
    Button btnTransferNow;
    SwitchButton sb_default_measure;
    EditText edt_detail_address;
    TextView edt_location;
    LinearLayout lin_location;
    EditText edt_postal_code;
    EditText edt_phone_number;
    EditText edt_consignee;
    ImageView iv_back;
    TextView tv_preservation;
    /**
     * Set in initView to this activity; the network callbacks and the static helpers take it as
     * their context, so it must be assigned before any click is handled.
     */
    private Context mContext;

    @Override
    protected int initLayout() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mContext = this;
        tvTitle.setText("新增收货地址");
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    /**
     * Public so the click wiring can call it with the tapped view; each case is chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_address_code:
                SelectPhoneCode
                        .with(this)
                        .setTitle("区号选择")
                        .setStickHeaderColor("#41B1FD")
                        .setTitleBgColor("#ffffff")
                        .setTitleTextColor("#454545")
                        .select();
                break;
            case R.id.lin_location:
                selectLocation(mContext, edt_location);
                break;
            // The title-bar save text and the bottom button share one path. The fast-click check
            // drops a repeated tap so the same address is not posted twice.
            case R.id.tv_preservation:
            case R.id.btn_transfer_now:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // A null map means a check failed and a toast was already shown, so nothing is
                // sent.
                Map<String, Object> map = addressParams(mContext, edt_consignee, edt_phone_number, edt_postal_code, edt_location, edt_detail_address, sb_default_measure);
                if (map != null) {
                    addAddress(map);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4368 is the result code of the area code picker.
        if (resultCode == 4368) {
            // Any other result, or a picker result without data or model, leaves the current code
            // text untouched.
            if (data != null) {
                AreaCodeModel areaCodeModel = (AreaCodeModel) data.getSerializableExtra("AreaCodeModel");
                if (areaCodeModel != null) {
                    // Shown with a leading plus, so a tel of 86 becomes "+86".
                    tvAddressCode.setText("+" + areaCodeModel.getTel());
                }
            }
        }
    }

    /**
     * 选择所在地区: province, city and area are typed into one dialog and shown in location
     * separated by spaces, which addressParams splits again.
     */
    static void selectLocation(final Context context, final TextView location) {
        // Inflated without a parent because the dialog takes the view through setView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_location, null);
        final EditText edtProvince = view.findViewById(R.id.edt_province);
        final EditText edtCity = view.findViewById(R.id.edt_city);
        final EditText edtArea = view.findViewById(R.id.edt_area);
        // The fields are prefilled only when the current text splits into exactly three parts. An
        // unset location splits into a single part, so the fields start blank.
        String[] old = location.getText().toString().split(" ");
        if (old.length == 3) {
            edtProvince.setText(old[0]);
            edtCity.setText(old[1]);
            edtArea.setText(old[2]);
        }
        new AlertDialog.Builder(context)
                .setTitle("所在地区")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String province = edtProvince.getText().toString().trim();
                        String city = edtCity.getText().toString().trim();
                        String area = edtArea.getText().toString().trim();
                        // All three parts are required. When one is empty, a toast is shown and
                        // the method returns; the dialog still closes on the positive button, so
                        // location keeps its old text.
                        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(area)) {
                            ToastUtil.makeText(context, "请填写完整的省市区");
                            return;
                        }
                        // Joined with single spaces, the form that both the prefill above and
                        // addressParams split back into three parts.
                        location.setText(province + " " + city + " " + area);
                    }
                })
                .show();
    }

    /**
     * The request keys of one address, or null (with a message) when a field is missing or wrong.
     */
    static Map<String, Object> addressParams(Context context, EditText consignee, EditText phone, EditText postalCode,
                                             TextView location, EditText detailAddress, SwitchButton isDefault) {
        String name = consignee.getText().toString().trim();
        String mobile = phone.getText().toString().trim();
        String postal = postalCode.getText().toString().trim();
        String[] region = location.getText().toString().split(" ");
        String detail = detailAddress.getText().toString().trim();
        // The checks run in screen order and stop at the first failure, so only one toast appears;
        // an empty name and a bad phone number together report only the name.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeText(context, "请输入收货人");
            return null;
        }
        if (!ValidationUtils.isMobileNew(mobile)) {
            ToastUtil.makeText(context, "请输入正确的手机号");
            return null;
        }
        // The postal code is optional: an empty field skips the format check and is sent as an
        // empty string.
        if (postal.length() > 0 && !ValidationUtils.isZipNO(postal)) {
            ToastUtil.makeText(context, "请输入正确的邮政编码");
            return null;
        }
        // An unset location gives one part and fails here; a text like "A B C" gives three parts,
        // mapped in order to province, city and area.
        if (region.length != 3) {
            ToastUtil.makeText(context, "请选择所在地区");
            return null;
        }
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.makeText(context, "请输入详细地址");
            return null;
        }
        Map<String, Object> map = new HashMap<>();
        // The uid is read from shared preferences, with the given default used when none is
        // stored.
        map.put("uid", AppSharePreferenceMgr.get(context, "uid", ""));
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("postalCode", postal);
        map.put("province", region[0]);
        map.put("city", region[1]);
        map.put("area", region[2]);
        map.put("addressDetail", detail);
        // The switch is sent as the string "1" or "0", the same form the edit screen reads back
        // with "1".equals.
        map.put("isDefault", isDefault.isChecked() ? "1" : "0");
        return map;
    }

    private void addAddress(Map<String, Object> map) {
        String jsonMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonMap);
        BaseRequest.getInstance().getApiServise().addAddress(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseReponse<String>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseReponse<String> reponse) {
                // Only code "200" counts as success and closes the screen. Any other code keeps
                // the form filled and shows the server's message so the user can correct it.
                if (reponse.getCode().equals("200")) {
                    ToastUtil.makeText(mContext, "添加成功");
                    finish();
                } else {
                    ToastUtil.makeText(mContext, "" + reponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.makeText(mContext, "添加失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
