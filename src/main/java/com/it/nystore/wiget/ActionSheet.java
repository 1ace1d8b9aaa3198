/*
 * Builds a bottom sheet in code: a white column of item rows split by 1-pixel lines, then a
 * separate cancel row, in a full-width window at the bottom of the screen. The Builder gathers
 * titles, cancel text, the outside-touch setting and the listener, and its show() makes a new
 * dialog on every call. Item rows set mDismissByItem before dismissing, and the one dismiss
 * listener turns that flag into the isCancel value it reports.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.nystore.R;
import com.it.nystore.util.DensityUtil;

/**
 * 底部弹出的选择菜单：一列按钮和一个取消按钮。
 * Built with createBuilder(context); the listener gets the index of the tapped item (in the order
 * of setActionItemTitles) and, when the sheet closes, whether it was cancelled (cancel button, back
 * key or a touch outside) rather than closed by an item tap.
 */
public class ActionSheet extends Dialog {

    /**
     * Taken from the Builder; when null, taps only close the sheet.
     */
    private ActionSheetListener mListener;
    /**
     * Set before the sheet is dismissed by an item tap, so onDismiss can tell it from a cancel.
     */
    private boolean mDismissByItem = false;

    private ActionSheet(Context context, Builder builder) {
        super(context, R.style.CustomDialog);
        this.mListener = builder.mListener;
        // The Builder defaults to true, so a touch outside cancels unless that is turned off.
        setCanceledOnTouchOutside(builder.mCancelableOnTouchOutside);
        setContentView(createView(context, builder));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background lets the root's padding show as gaps around the
            // white blocks.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Called after setContentView: full screen width, and only as tall as the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) {
                    // Still false after the cancel button, the back key or an outside touch, so
                    // these report true; an item tap reports false.
                    mListener.onDismiss(!mDismissByItem);
                }
            }
        });
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }

    private View createView(Context context, Builder builder) {
        // Sizes in dp are converted to pixels: at density 3, padding is 30 px and each row is 144
        // px tall.
        int padding = DensityUtil.dip2px(context, 10);
        int itemHeight = DensityUtil.dip2px(context, 48);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        root.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Without titles only the cancel row is shown.
        if (builder.mTitles != null) {
            for (int i = 0; i < builder.mTitles.length; i++) {
                // A divider goes before every row but the first, so n items get n-1 lines.
                if (i > 0) {
                    View line = new View(context);
                    line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    items.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                // Copied into a final local so each click listener keeps its own index.
                final int index = i;
                TextView item = createButton(context, builder.mTitles[i], Color.parseColor("#333333"));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before dismiss(), because the dismiss listener reads it.
                        mDismissByItem = true;
                        dismiss();
                        if (mListener != null) {
                            mListener.onActionButtonClick(ActionSheet.this, index);
                        }
                    }
                });
                items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            }
        }

        TextView cancel = createButton(context, builder.mCancelButtonTitle, Color.parseColor("#999999"));
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without setting mDismissByItem, so the listener hears a cancel.
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        cancelParams.topMargin = padding;
        root.addView(cancel, cancelParams);
        return root;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    public static class Builder {
        private Context mContext;
        private String[] mTitles;
        private String mCancelButtonTitle = "取消";
        private boolean mCancelableOnTouchOutside = true;
        private ActionSheetListener mListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        /**
         * The index passed to onActionButtonClick is a position in this array.
         */
        public Builder setActionItemTitles(String... titles) {
            this.mTitles = titles;
            return this;
        }

        public Builder setCancelButtonTitle(String title) {
            this.mCancelButtonTitle = title;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.mCancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.mListener = listener;
            return this;
        }

        /**
         * Builds and shows a new sheet on each call; the returned sheet can be dismissed by the
         * caller.
         */
        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet(mContext, this);
            actionSheet.show();
            return actionSheet;
        }
    }

    public interface ActionSheetListener {

        /**
         * Called once per close; isCancel is false only after an item tap.
         */
        void onDismiss(boolean isCancel);

        void onActionButtonClick(ActionSheet actionSheet, int index);
    }
}
