/*
 * Builds its whole content in code inside onCreate, which runs on the first show(). A vertical,
 * centred LinearLayout with a rounded dark background holds a default ProgressBar above the
 * message TextView. The message is fixed at construction and read only once, when the views are
 * built. There is no setter, so a different message needs a new dialog.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.it.nystore.R;
import com.it.nystore.util.DensityUtil;

/**
 * 加载中提示框：a turning progress circle over the given message, shown while an upload or a
 * first load runs. Touching outside does not close it.
 */
public class LoadProgressDialog extends Dialog {

    /**
     * Captured by the constructor and copied into the TextView once, in onCreate.
     */
    private String mMessage;

    public LoadProgressDialog(Context context, String message) {
        super(context, R.style.CustomDialog);
        this.mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // A minimum width of 120 dp keeps a box around the spinner even for a short or empty
        // message.
        root.setMinimumWidth(DensityUtil.dip2px(context, 120));
        GradientDrawable background = new GradientDrawable();
        // The leading byte of this colour is alpha, so the black background is partly see-through.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DensityUtil.dip2px(context, 8));
        root.setBackground(background);

        // A ProgressBar made with only a context uses the default spinner style.
        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView messageTv = new TextView(context);
        messageTv.setText(mMessage);
        messageTv.setTextColor(Color.WHITE);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 10 dp gap between the spinner and the text.
        messageParams.topMargin = DensityUtil.dip2px(context, 10);
        root.addView(messageTv, messageParams);

        setContentView(root);
        setCanceledOnTouchOutside(false);
    }
}
