/*
 * Binds a phone number to the current user in two steps. The code button sends the typed number to
 * the auth-code endpoint on a worker thread and keeps the raw response in resultAuthCode. The
 * submit button parses that response for msgId and posts it as JSON to the WeChat login endpoint,
 * along with the typed code, the number and the saved uid. The server's reply is then written to
 * the userInfo preferences for the personal screen to read.
 */
package com.it.nystore.ui;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.util.ApiPathUtil;
import com.it.nystore.util.CommonDataUtil;
import com.it.nystore.util.RequestApiUtil;
import com.it.nystore.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BindMobileNumberActivity extends BaseActivity {
    private Button authcodeBtn;
    private Button bindMobileBtn;
    private EditText bindMobile;
    private EditText bindAuthCode;
    /**
     * Raw response body of the last auth-code request. It is written by the worker thread and read
     * by the submit handler, which parses it as a JSON object to take msgId; a later request
     * replaces it.
     */
    private String resultAuthCode;

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_mobile_number;
    }

    @Override
    protected void initView() {
        authcodeBtn = (Button) findViewById(R.id.bindAuthCodeBtn);
        bindMobileBtn = (Button)findViewById(R.id.bindMobileBtn) ;
        bindMobile = (EditText) findViewById(R.id.bindMobile);
        bindAuthCode = (EditText) findViewById(R.id.bindAuthCode);
        // An alpha of 0 out of 255 makes the button's background drawable fully transparent, while
        // the button still takes clicks.
        authcodeBtn.getBackground().setAlpha(0);

        //获取验证码按钮
        authcodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the number's format is left to the server.
                if (StringUtils.isEmpty(bindMobile.getText().toString())){
                    Toast.makeText(BindMobileNumberActivity.this,"请输入手机号",Toast.LENGTH_SHORT).show();
                }else {

                    // The request runs on its own thread because Android does not allow network
                    // calls on the main thread.
                    new Thread(new Runnable() {
                        // This initializer runs when the Runnable is built, on the UI thread at
                        // click time, so the worker thread never reads the EditText.
                        String mobileNumber = bindMobile.getText().toString();
                        @Override
                        public void run() {
                            // 向服务器发送获取验证码的请求，保存返回值
                            Map<String,Object> param = new HashMap<>();
                            param.put("mobile",mobileNumber);
                            String result = RequestApiUtil.httpPost(ApiPathUtil.get_AuthCode,param);
                            // The response is stored as returned, and the toast below follows
                            // without inspecting it.
                            resultAuthCode = result;
                            //吐丝
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BindMobileNumberActivity.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }).start();
                }
            }
        });

        //提交按钮
        bindMobileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = bindMobile.getText().toString();
                String validCode = bindAuthCode.getText().toString();
                if (!StringUtils.isEmpty(mobile) && !StringUtils.isEmpty(validCode)){
                    //向服务器请求微信用户登录
                    String postUrl = ApiPathUtil.userWxLogin;
                    Map<String,Object> param = new HashMap<>();
                    // 数据类型为json格式，
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    // Mode 0 is MODE_PRIVATE; if no uid has been saved, "-1" is sent.
                    SharedPreferences sharedPreferences = getSharedPreferences("userInfo",0);
                    String uid = sharedPreferences.getString("uid","-1");
                    Gson gson = new Gson();

                    // If the auth code was never requested, or has not come back yet,
                    // resultAuthCode is null, Gson returns null, and no msgId is sent.
                    Map wxMap = gson.fromJson(resultAuthCode, Map.class);
                    // The same uid value goes out under both the id and uid keys.
                    param.put("id", uid);
                    param.put("uid", uid);
                    param.put("mobile", mobile);
                    param.put("msgId", wxMap == null ? null : wxMap.get("msgId"));
                    param.put("validCode", validCode);
                    // enqueue sends the request asynchronously and returns at once, and a new
                    // OkHttpClient is created on each click.
                    new OkHttpClient().newCall(
                       new Request.Builder().addHeader("Authorization", CommonDataUtil.getToken()).url(postUrl).post(RequestBody.create(JSON,gson.toJson(param))).build()).enqueue(new Callback() {
                           @Override
                           public void onFailure(Call call, IOException e) {
                            // OkHttp calls back on its own thread, so the Toast goes to the UI
                            // thread, as in the code request above.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BindMobileNumberActivity.this,"绑定失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so it is kept in result for both the
                            // log line and the save below.
                            String result = response.body().string();
                            /**
                             * 将服务器返回的用户信息存入SharedPreferences，供个人界面使用。
                             * */
                            Log.d("fan12", "onResponse: "+result);
                            // The reply is saved whatever it contains and replaces any earlier
                            // userInfo string. commit writes synchronously, which is acceptable
                            // here because this runs on OkHttp's thread and not the UI thread.
                            SharedPreferences sharedPreferences = getSharedPreferences("userInfo",0);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("userInfo",result);
                            edit.commit();
                        }
                    });
                }else {
                    // Shown when either the number or the code is empty.
                    Toast.makeText(BindMobileNumberActivity.this,"请输入手机号码/验证码",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
