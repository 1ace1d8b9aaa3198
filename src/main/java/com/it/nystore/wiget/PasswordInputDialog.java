/*
 * Password entry dialog with a title line, a message line and a close icon; touching outside it
 * does not close it. Callers configure it through chained setters, then call show(). onCreate
 * inflates the layout, looks up the views and copies the title and message into them. show()
 * repeats that copy, so setter calls made between displays appear the next time it opens. The
 * close icon dismisses it, and deletes() clears the entered password.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.it.nystore.R;
import com.it.nystore.wiget.pay.PayPasswordView;

public class PasswordInputDialog extends Dialog {
    public OnClickBottomListener onClickBottomListener;
    private ImageView iv_close;
    private ImageView iv_pay_icon;
    private TextView tv_pay_name;
    private TextView tv_show_pay_num;
    private TextView tv_show_pay_type;
    private PayPasswordView payPasswordView;
    private String message;
    private String title;
    private String positive;
    private String negtive;
    /**
     * Stays -1 until setImageResId stores a resource id.
     */
    private int imageResId = -1;
    private boolean isSingle = false;
    private boolean isShowEdit = false;

    public PasswordInputDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView can look up its views.
        setContentView(R.layout.dialog_input_pass);
        setCanceledOnTouchOutside(false);
        // refreshView writes into the views that initView assigns, so this order must be kept.
        initView();
        refreshView();
        initEvent();
    }

    /**
     * Only valid after onCreate has run; before that payPasswordView is still null.
     */
    public void deletes() {
        payPasswordView.clear();
    }

    private void initEvent() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void refreshView() {
        // A null or empty value leaves the layout's existing text in place rather than blanking
        // the view.
        if (!TextUtils.isEmpty(title)) {
            tv_show_pay_type.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_show_pay_num.setText(message);
        }
    }

    @Override
    public void show() {
        // On the first call, super.show() triggers onCreate, so the views are bound before
        // refreshView runs.
        super.show();
        refreshView();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_pay_icon = findViewById(R.id.iv_pay_icon);
        tv_pay_name = findViewById(R.id.tv_pay_name);
        tv_show_pay_num = findViewById(R.id.tv_show_pay_num);
        tv_show_pay_type = findViewById(R.id.tv_show_pay_type);
        payPasswordView = findViewById(R.id.pay_passwordview);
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
     * Stores the listener and returns this so it can be chained with the other setters.
     */
    public PasswordInputDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The message goes into tv_show_pay_num at the next onCreate or show(); setting it while the
     * dialog is open has no visible effect until then.
     */
    public PasswordInputDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PasswordInputDialog setEdit(boolean iseEdit) {
        this.isShowEdit = iseEdit;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title goes into tv_show_pay_type, and it is applied at the same points as the message.
     */
    public PasswordInputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public PasswordInputDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public PasswordInputDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    /**
     * @param single 如果是单个按钮传true，否则传false
     */
    public PasswordInputDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * @param imageResId 图片id
     */
    public PasswordInputDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
