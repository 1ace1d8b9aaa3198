/*
 * A dialog with two text fields that binds the current user to a direct-push ID and a
 * contact-person ID. A watcher on each field removes characters in a fixed range and keeps a flag
 * saying whether that field is non-empty. The bind button turns blue only while both flags are
 * set. A click with both fields filled sends the uid from shared preferences and both texts as
 * JSON to saveUserGroup. A "200" reply posts an EventBus event, notifies the listener and closes
 * the dialog. Any other reply or an error shows a toast and leaves the dialog open.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.UserBandingBean;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.bean.user.AffiliationUserBean;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AffiliationNoDialog extends Dialog {

    private Context mContext;
    private boolean isSingle = false;
    private boolean isShowEdit = false;
    private ImageView iv_close;
    private View columnLineView;
    private EditText edit_contact_person;
    private EditText edit_direct_push;
    private Button btn_bind_now;
    private List<AffiliationUserBean> maffiliationUserBeans;
    /**
     * Optional. After a successful bind, only onNegtiveClick is called on it.
     */
    public  OnClickBottomListener onClickBottomListener;

    public AffiliationNoDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_affiliation);

        // Taps outside don't close the dialog, so it closes only through the close icon or a
        // successful bind.
        setCanceledOnTouchOutside(false);
        // initView registers the watchers and the bind-button click as well as finding the views.
        // initEvent only wires the close icon.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }


    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        edit_contact_person = (EditText) findViewById(R.id.edit_contact_person);
        edit_direct_push = (EditText) findViewById(R.id.edit_direct_push);
        btn_bind_now = (Button) findViewById(R.id.btn_bind_now);
        edit_contact_person.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each matching char is deleted from the Editable and a toast is shown. Editing s
                // inside afterTextChanged triggers this watcher again for the shortened text.
                if(s.length()>0){
                    for(int i=0;i<s.length();i++){
                        char ch = s.charAt(i);
                        if(ch >= '\u4e00' && ch <= '\u9fff'){
                            ToastUtil.makeText(mContext,"不能输入中文");
                            s.delete(i,i+1);
                        }
                    }
                }
                // This watcher sets only isIdCard and reads isuserName as the other watcher last
                // left it. The button is blue only when both fields have text, and gray otherwise.
                if(s.length()>0){
                    isIdCard=true;
                    if(isuserName&&isIdCard){
                        btn_bind_now.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    }else {
                        btn_bind_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                }else {
                    isIdCard=false;
                    btn_bind_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }

            }
        });
        edit_direct_push.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()>0){
                    for(int i=0;i<s.length();i++){
                        char ch = s.charAt(i);
                        if(ch >= '\u4e00' && ch <= '\u9fff'){
                            ToastUtil.makeText(mContext,"不能输入中文");
                            s.delete(i,i+1);
                        }
                    }
                }
                // This mirrors the contact-person watcher but sets isuserName for the direct-push
                // field.
                if(s.length()>0){
                    isuserName=true;
                    if(isuserName&&isIdCard){
                        btn_bind_now.setBackgroundResource(R.drawable.corners_btn_bg_blues_change_pass);
                    }else {
                        btn_bind_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                    }
                }else {
                    isuserName=false;
                    btn_bind_now.setBackgroundResource(R.drawable.corners_btn_bg_grays_change_pass);
                }
            }
        });
        btn_bind_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(edit_direct_push.getText().toString()==null){
                    ToastUtil.makeText(mContext,"直推人ID错误");
                    return;
                }

                if(edit_contact_person.getText().toString()==null){
                    ToastUtil.makeText(mContext,"间推人ID错误");
                    return;
                }

                // The button stays clickable whatever its colour, so a click with either field
                // empty just returns with no message.
                if(edit_direct_push.getText().length()==0){
                    return;
                }
                if(edit_contact_person.getText().length()==0){
                    return;
                }
                saveUserGroup();

            }
        });
    }


    private void saveUserGroup() {
        Map<String,Object> params = new HashMap<>();
        // Falls back to the default given here when no uid is stored, and is sent as-is.
        Object uid = AppSharePreferenceMgr.get(this.mContext, "uid", "");
        params.put("uid", uid);
        params.put("directPhone", edit_direct_push.getText().toString());
        params.put("constactPhone", edit_contact_person.getText().toString());
        Gson gson = new Gson();
        // Produces one JSON object with the keys uid, directPhone and constactPhone. Key order
        // follows the HashMap and is not fixed.
        String route = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        // The request runs on the io scheduler and its callbacks run on the main thread, so toasts
        // and dismiss happen on the UI thread.
        BaseRequest.getInstance().getApiServise().saveUserGroup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<UserBandingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseReponse<UserBandingBean> data) {
                        // The code is compared as a string, and only an exact "200" counts as
                        // success.
                        if(data.getCode().equals("200")){
                            ToastUtil.makeText(mContext,"绑定成功");
                            MessageIntEvent event =new MessageIntEvent();
                            event.setType(60006);
                            // Other components are notified through the default EventBus before
                            // the listener is called and the dialog closes.
                            EventBus.getDefault().post(event);
                            if(onClickBottomListener!=null){
                                onClickBottomListener.onNegtiveClick();
                            }
                            dismiss();

                        }else {
                            // Appending "" turns a null message into the text "null" instead of
                            // passing null.
                            ToastUtil.makeText(mContext,data.getMsg()+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures all show the same toast, and the fields keep
                        // their text for a retry.
                        ToastUtil.makeText(mContext,"绑定失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    private void refreshView() {

    }

    /**
     * 设置底部按钮的监听
     */
    public AffiliationNoDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }
    /**
     * Both flags start false and are written only by the two watchers: isuserName by the
     * direct-push field, isIdCard by the contact-person field.
     */
    private boolean isuserName;
    private boolean isIdCard;
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String cindP);
        public void onNegtiveClick();
    }

}
