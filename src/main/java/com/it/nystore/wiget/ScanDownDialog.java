/*
 * Dialog that shows a user's name and avatar, both passed to the constructor; touching outside it
 * closes it. onCreate inflates the layout and looks up the views. initEvent then sets the name,
 * makes the close icon dismiss the dialog, and loads the picture URL into the avatar with Glide.
 * The callback listener is only stored by its setter.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.it.nystore.R;
import com.it.nystore.bean.user.AffiliationUserBean;

import java.util.List;

public class ScanDownDialog extends Dialog {
    public OnClickBottomListener onClickBottomListener;
    private TextView tv_name;

    private boolean isuserName;
    private View columnLineView;
    private boolean isSingle = false;
    private boolean isShowEdit = false;
    private boolean isIdCard;
    private ImageView iv_user;
    private Context mContext;
    private String mUserName;
    private String mPicUrl;
    private ImageView iv_close;
    private List<AffiliationUserBean> maffiliationUserBeans;

    /**
     * The context is kept for Glide. The name and URL are only held here until onCreate applies
     * them.
     */
    public ScanDownDialog(Context context, String userName, String picUrl) {
        super(context, R.style.CustomDialog);
        mContext = context;
        mUserName = userName;
        mPicUrl = picUrl;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_down);
        setCanceledOnTouchOutside(true);
        initView();
        refreshView();
        // initEvent fills the views found by initView, so it must come after it.
        initEvent();
    }


    private void initEvent() {
        tv_name.setText(mUserName);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Shows the bundled icon while the image loads and if the load fails, and circleCrop clips
        // the avatar to a circle.
        Glide.with(mContext).load(mPicUrl).error(R.mipmap.ny_pay_icon).placeholder(R.mipmap.ny_pay_icon).circleCrop().into(iv_user);
    }

    private void refreshView() {

    }

    @Override
    public void show() {
        // The first call creates the dialog, and that is when the name and avatar are applied;
        // later calls show the same content again.
        super.show();
        refreshView();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        tv_name = findViewById(R.id.tv_name);
        iv_user = findViewById(R.id.iv_user);
    }

    /**
     * 确定取消按钮的点击事件
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick(String password);

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public ScanDownDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


}
