/*
 * Dialog that shows a user's market A and market B member counts fetched from the server, plus a
 * close icon. onCreate starts the count request, looks up the views, and then sets a vertical
 * layout manager on the list and makes the close icon dismiss the dialog. A bottom-button listener
 * can be attached through a chaining setter.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.it.nystore.R;
import com.it.nystore.adapter.user.AffiliationListAdapter;
import com.it.nystore.api.BaseReponse;
import com.it.nystore.api.BaseRequest;
import com.it.nystore.bean.SubordinateAgentBean;
import com.it.nystore.util.AppSharePreferenceMgr;
import com.it.nystore.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubordinateAgentDialog extends Dialog {


    private ImageView iv_close;
    private RecyclerView recyler_list;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    private AffiliationListAdapter affiliationListAdapter;
    private boolean isSingle = false;
    private boolean isShowEdit = false;
    private TextView tv_subordinate_agentnum;
    private TextView tv_mainMarketUserNum;
    private View columnLineView;

    public SubordinateAgentDialog(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_subordinate_agent);
        // The request starts before initView assigns the TextViews. This works because the result
        // is delivered through the main-thread scheduler, so onNext can only run after onCreate
        // has returned.
        userMarketCount();
        initView();
        refreshView();
        // initEvent must come after initView, because it uses recyler_list and iv_close, which are
        // looked up there.
        initEvent();
    }

    private void initEvent() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyler_list.setLayoutManager(mLinearLayoutManager);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Returns this dialog so the setter can be chained after the constructor.
     */
    public SubordinateAgentDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    /**
     * Callback for the confirm and cancel actions; only the confirm action passes a string.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String content);

        /**
         * 点击取消按钮事件
         */
        public void onNegtiveClick();
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void userMarketCount() {
        Map<String, Object> map = new HashMap<>();
        // The same uid-only JSON body as the other dialogs, with the stored uid or the given
        // default.
        map.put("uid",AppSharePreferenceMgr.get(mContext,"uid",""));
        String jsonStr = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),jsonStr);
        BaseRequest.getInstance().getApiServise().userMarketCount(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseReponse<SubordinateAgentBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseReponse<SubordinateAgentBean> value) {
                        // Success is the string code "200". Any other code shows the server
                        // message as a toast, and a null message would display as the text "null".
                        if (value.getCode().equals("200")){
                            // Each label is built from a prefix, the count and a suffix. Market
                            // B's count (secondaryMarketUserNum) goes into tv_mainMarketUserNum,
                            // and market A's (mainMarketUserNum) goes into
                            // tv_subordinate_agentnum.
                            tv_mainMarketUserNum.setText("市场B人数:"+value.getData().getSecondaryMarketUserNum()+"人");
                            tv_subordinate_agentnum.setText("市场A人数:"+value.getData().getMainMarketUserNum()+"人");
                        }else {
                            ToastUtil.makeText(mContext,""+value.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        recyler_list = findViewById(R.id.recyler_list);
        tv_subordinate_agentnum = findViewById(R.id.tv_subordinate_agentnum);
        tv_mainMarketUserNum = findViewById(R.id.tv_mainMarketUserNum);

    }

    private void refreshView() {


    }


}
