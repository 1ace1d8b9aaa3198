/*
 * Shows a payment confirmation dialog built from three amount strings and a flag that hides the
 * payment-method card. During onCreate, initView binds the views, wires the three payment rows and
 * fills in the amount texts. refreshView then applies the optional colors, button texts and
 * single-button mode, and initEvent forwards the two button clicks to the listener. The fluent
 * setters return the dialog for chaining. The settings read by refreshView only take effect if
 * they are set before the dialog is first shown, because onCreate is the only place refreshView is
 * called. A tap on a payment row toggles its check image and notifies the listener. The dialog
 * does not store which method was picked, apart from the per-row tap counters.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.it.nystore.R;
import com.it.nystore.util.DensityUtil;

import java.text.DecimalFormat;

public class CommonPayMoneyDialog extends Dialog {
    /**
     * 显示的图片
     **/
    private int imageResId = -1;
    /**
     * 显示的标题
     **/
    private String title;
    /**
     * 显示的消息
     **/
    private String message;
    /**
     * 显示的消息颜色
     **/
    private int colormessage;
    /**
     * 确定按钮显示的颜色
     **/
    private int colorPos;
    /**
     * 确定按钮文字
     **/
    private String positive;
    /**
     * 取消按钮文字
     **/
    private String negtive;
    /**
     * 确定和取消按钮是否只显示一个 *
     */
    private boolean isSingle = false;

    /**
     * Balance deduction as a decimal string. An empty value, or one that parses to zero or less,
     * hides the title line. Any other value has to parse as a double.
     */
    private String mYuer = "";


    /**
     * Points deduction as a decimal string. It follows the same rules as mYuer, but shows or hides
     * title_jifen.
     */
    private String mPointmoney = "";

    /**
     * Cash amount. It is parsed as a double directly, so unlike the two deductions it has no
     * empty-string path and must hold a number.
     */
    private String mPayMoney;
    private Button negtiveBn;
    private Button positiveBn;
    private TextView messageTv;
    private TextView titleTv;
    private TextView title_jifen;
    private View columnLineView;
    /**
     * Holds this dialog itself. It is assigned in onCreate before the views are set up.
     */
    private CommonPayMoneyDialog context;
    private boolean isShowEdit = false;
    private boolean isShowColor = false;
    private boolean mIsShowPay = false;//为true时隐藏支付方式

    //微信、支付宝、其他支付方式
    private LinearLayout lin_wx_pay, lin_alipay_pay, lin_man_shop_pay;
    private ImageView tv_select_wx, tv_select_alipay_payment, tv_select_man_pay;
    /**
     * Counters for consecutive taps on the other, alipay and wx rows. A tap on one row resets the
     * other two, so each counter only counts repeated taps on the same row.
     */
    private int clicknum = 0, clicknum2 = 0, clicknum3 = 0;
    private CardView card_pay_type;

    /**
     * isShowPay set to true hides the payment-method card. The amount strings are only parsed
     * later, in initView.
     */
    public CommonPayMoneyDialog(Context context, String yuer, String pointmoney, String paymoney, boolean isShowPay) {
        super(context, R.style.CustomDialog);
        this.mYuer = yuer;
        this.mPayMoney = paymoney;
        mIsShowPay = isShowPay;
        this.mPointmoney = pointmoney;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_pay_layout);
        context = this;
        this.setCanceledOnTouchOutside(false);
        initView();
        // The order matters. initView binds the views that refreshView and initEvent use, so
        // calling either of them first would fail on unset fields.
        refreshView();
        initEvent();
    }


    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        positiveBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // The positive button always passes an empty string, because this dialog has
                    // no input field.
                    onClickBottomListener.onPositiveClick("");
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        negtiveBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * 刷新界面控件的属性显示
     */
    private void refreshView() {
        if (isShowColor) {
            messageTv.setTextColor(colormessage);
            // These colors and the title size apply only when setColors(true) was called before
            // the dialog was shown.
            titleTv.setTextSize(DensityUtil.dip2px(getContext(), 6));
            positiveBn.setTextColor(colorPos);
        }
        //如果设置按钮的文字
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            // If no text was set, the buttons fall back to their default captions.
            positiveBn.setText("确定");
        }

        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }
        //只显示一个按钮时，隐藏一些控件
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {//默认两个按钮都显示
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        columnLineView = findViewById(R.id.column_line);
        card_pay_type = findViewById(R.id.card_pay_type);
        //微信、支付宝
        lin_wx_pay = findViewById(R.id.lin_wx_pay);
        lin_alipay_pay = findViewById(R.id.lin_alipay_pay);
        lin_man_shop_pay = findViewById(R.id.lin_man_shop_pay);
        tv_select_wx = findViewById(R.id.tv_select_wx);
        tv_select_alipay_payment = findViewById(R.id.tv_select_alipay_payment);
        tv_select_man_pay = findViewById(R.id.tv_select_man_pay);
        title_jifen = findViewById(R.id.title_jifen);
        //微信
        lin_wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicknum = 0;
                clicknum2 = 0;
                // Worked example: the first wx tap sets clicknum3 to 1 and checks only wx. A
                // second tap makes it 2, which is greater than 1, so it resets to 0 and clears all
                // three. A third tap checks wx again. Tapping alipay in between resets clicknum3,
                // so the next wx tap checks wx.
                clicknum3++;
                if (clicknum3 > 1) {
                    clicknum3 = 0;
                    tv_select_wx.setBackgroundResource(R.drawable.single_choice);
                    tv_select_alipay_payment.setBackgroundResource(R.drawable.single_choice);
                    tv_select_man_pay.setBackgroundResource(R.drawable.single_choice);
                } else {
                    tv_select_wx.setBackgroundResource(R.drawable.single_choiced);
                    tv_select_alipay_payment.setBackgroundResource(R.drawable.single_choice);
                    tv_select_man_pay.setBackgroundResource(R.drawable.single_choice);
                }
                // The listener is called on every tap, including a tap that clears the selection.
                // The callback by itself therefore does not say whether the method is now
                // selected.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onClickWx();
                }
            }
        });
        //支付宝
        lin_alipay_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicknum = 0;
                clicknum3 = 0;
                // Works the same way as the wx row, but for alipay: two taps in a row clear the
                // selection, and tapping another row resets this counter.
                clicknum2++;
                if (clicknum2 > 1) {
                    tv_select_wx.setBackgroundResource(R.drawable.single_choice);
                    tv_select_alipay_payment.setBackgroundResource(R.drawable.single_choice);
                    tv_select_man_pay.setBackgroundResource(R.drawable.single_choice);
                    clicknum2 = 0;
                } else {
                    tv_select_wx.setBackgroundResource(R.drawable.single_choice);
                    tv_select_alipay_payment.setBackgroundResource(R.drawable.single_choiced);
                    tv_select_man_pay.setBackgroundResource(R.drawable.single_choice);
                }
                if (onClickBottomListener != null) {
                    onClickBottomListener.onClickAlipay();
                }
            }
        });
        //其他方式支付
        lin_man_shop_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicknum3 = 0;
                clicknum2 = 0;
                // Works the same way for the other-payment row, using clicknum.
                clicknum++;
                if (clicknum > 1) {
                    tv_select_wx.setBackgroundResource(R.drawable.single_choice);
                    tv_select_alipay_payment.setBackgroundResource(R.drawable.single_choice);
                    tv_select_man_pay.setBackgroundResource(R.drawable.single_choice);
                    clicknum = 0;
                } else {
                    tv_select_wx.setBackgroundResource(R.drawable.single_choice);
                    tv_select_alipay_payment.setBackgroundResource(R.drawable.single_choice);
                    tv_select_man_pay.setBackgroundResource(R.drawable.single_choiced);
                }
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPayOther();
                }
            }
        });

        // The "#.00" pattern always prints two decimals and leaves out a zero integer part. For
        // example, 12.5 becomes "12.50" and 0.5 becomes ".50".
        DecimalFormat df = new DecimalFormat("#.00");
        if (mYuer.length() > 0) {
            if (Double.parseDouble(mYuer) > 0) {
                titleTv.setText("使用余额抵扣:" + df.format(Double.parseDouble(mYuer)) + "元");
            } else {
                titleTv.setVisibility(View.GONE);
            }
        } else {
            titleTv.setVisibility(View.GONE);
        }

        if (mPointmoney.length() > 0) {
            if (Double.parseDouble(mPointmoney) > 0) {
                title_jifen.setText("使用积分抵扣:" + df.format(Double.parseDouble(mPointmoney)) + "元");
            } else {
                title_jifen.setVisibility(View.GONE);
            }
        } else {
            title_jifen.setVisibility(View.GONE);
        }

        // A cash amount of zero or less shows a fixed 0.00 text instead of the formatted value.
        if (Double.parseDouble(mPayMoney) > 0) {
            messageTv.setText("支付现金:" + df.format(Double.parseDouble(mPayMoney)) + "元");
        } else {
            messageTv.setText("支付现金:0.00元");
        }
        // A true mIsShowPay hides the whole payment-method card, so none of the row callbacks can
        // fire.
        if (mIsShowPay) {
            card_pay_type.setVisibility(View.GONE);
        } else {
            card_pay_type.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置确定取消按钮的回调
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * The dialog calls onPositiveClick and onNegtiveClick from the two buttons, and onClickWx,
     * onClickAlipay and onPayOther from the payment rows. It never calls them unless a listener
     * has been set.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        void onPositiveClick(String name);

        void onClickWx();

        void onClickAlipay();

        void onPayOther();

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }

    /**
     * 设置dialog按钮的监听事件
     *
     * @param onClickBottomListener 回调监听
     * @return CommonPayMoneyDialog
     */
    public CommonPayMoneyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public CommonPayMoneyDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonPayMoneyDialog setMessageColor(int message) {
        this.colormessage = message;
        return this;
    }
    public CommonPayMoneyDialog setPosColor(int message) {
        this.colorPos = message;
        return this;
    }

    public CommonPayMoneyDialog setEdit(boolean isedit) {
        this.isShowEdit = isedit;
        return this;
    }

    /**
     * Turns on the message color, the positive button color and the title text size in
     * refreshView. The colors must be set with setMessageColor and setPosColor beforehand,
     * otherwise they stay 0.
     */
    public CommonPayMoneyDialog setColors(boolean iscolor) {
        this.isShowColor = iscolor;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonPayMoneyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CommonPayMoneyDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CommonPayMoneyDialog setNegtive(String negtive) {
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
     * Single mode hides the negative button and the divider line next to it. It only takes effect
     * if it is set before the first show.
     */
    public CommonPayMoneyDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CommonPayMoneyDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

}
