/*
 * Builds a prompt dialog in two stages. The chained setters only store values in fields. onCreate,
 * run by the first show, inflates the layout, finds the views and applies those values. Every
 * later show() applies them again through refreshView. Button clicks go to the single
 * OnClickBottomListener if one is set, and the dialog then does not dismiss itself, so the
 * listener has to call dismiss(). Without a listener, either button just closes the dialog.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.it.nystore.R;

/**
 * 通用提示框：标题、消息、确定/取消按钮，可选一个输入框（setEdit(true)），
 * whose text is handed to onPositiveClick. The setters are chained before show(); show() applies
 * them again, so a dialog kept and shown later picks up new values.
 */
public class CommonDialog extends Dialog {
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
     * 确定和取消按钮是否只显示一个 *
     */
    private boolean isSingle = false;
    /**
     * When true, the input box is visible and its text is passed to onPositiveClick. When false,
     * the listener gets an empty string.
     */
    private boolean isShowEdit = false;
    private boolean isShowColor = false;

    /**
     * Filled by initView during onCreate. They stay null until the dialog has been shown once, so
     * refreshView cannot run before that.
     */
    private Button negtiveBn;
    private Button positiveBn;
    private TextView messageTv;
    private TextView titleTv;
    private EditText editContent;
    private View columnLineView;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_layout);
        // Touching outside does not close the dialog. The back key still cancels it, since
        // setCancelable is left unchanged.
        this.setCanceledOnTouchOutside(false);
        initView();
        // The order matters: views must be found before refreshView writes to them and before
        // initEvent attaches listeners to them.
        refreshView();
        initEvent();
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // Reads the input box only when it is shown, so text left in a hidden box
                    // never reaches the listener.
                    onClickBottomListener.onPositiveClick(isShowEdit ? editContent.getText().toString() : "");
                } else {
                    dismiss();
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 刷新界面控件的属性显示
     */
    private void refreshView() {
        // A null or empty title hides the view entirely instead of leaving a blank line. The
        // message below follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
            messageTv.setVisibility(View.VISIBLE);
        } else {
            messageTv.setVisibility(View.GONE);
        }
        editContent.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
        // Colours are only ever set, never reset. Once applied they stay on the views, even if
        // setColors(false) comes before a later show.
        if (isShowColor) {
            messageTv.setTextColor(colormessage);
            positiveBn.setTextColor(colorPos);
        }
        //只显示一个按钮时，隐藏取消按钮和分割线
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // On the first call, super.show() runs onCreate, so the views exist before refreshView. On
        // later calls, refreshView applies values changed by the setters since.
        super.show();
        refreshView();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        editContent = (EditText) findViewById(R.id.edit_content);
        columnLineView = findViewById(R.id.column_line);
    }

    /**
     * 设置确定取消按钮的回调
     */
    public OnClickBottomListener onClickBottomListener;

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Callers receive both clicks here and decide for themselves whether to dismiss, because
     * initEvent dismisses only when no listener is set.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件，带输入框时传入输入的文字，否则为空字符串
         */
        void onPositiveClick(String content);

        /**
         * 点击取消按钮事件
         */
        void onNegtiveClick();
    }

    /**
     * Each setter only stores its value and returns this. Nothing reaches the views until the next
     * show().
     */
    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessageColor(int color) {
        this.colormessage = color;
        return this;
    }

    public CommonDialog setPosColor(int color) {
        this.colorPos = color;
        return this;
    }

    /**
     * The colours given to setMessageColor and setPosColor are used only after setColors(true).
     */
    public CommonDialog setColors(boolean iscolor) {
        this.isShowColor = iscolor;
        return this;
    }

    public CommonDialog setEdit(boolean isedit) {
        this.isShowEdit = isedit;
        return this;
    }

    /**
     * @param single 如果是单个按钮传true，否则传false
     */
    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }
}
