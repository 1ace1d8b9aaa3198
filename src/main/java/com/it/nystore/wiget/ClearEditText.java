/*
 * Keeps the right compound-drawable slot in step with the field. onTextChanged and onFocusChanged
 * both call updateClearIcon, which shows the icon exactly when the field has focus and non-empty
 * text. onTouchEvent treats a finger lifted over that slot as a clear. setCompoundDrawables is
 * overridden so that a caller replacing the drawables keeps the icon while it should show, and
 * updateClearIcon calls super to skip that override. Because setText("") fires onTextChanged,
 * clearing the field also removes the icon.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.it.nystore.util.DensityUtil;

/**
 * 带清除按钮的输入框：while the field has focus and holds text, a clear icon shows at its right
 * end, and tapping the icon empties the field. The left, top and bottom drawables the screens set
 * are kept. It uses no listeners of its own, so the screens' own text watchers and focus
 * listeners stay in place.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * Created once in init as a 20 dp square. It is null only while the superclass constructor
     * runs, and the null checks below guard that window.
     */
    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = DensityUtil.dip2px(context, 20);
        // A compound drawable needs bounds before it can draw. The hit zone in onTouchEvent uses
        // the same bounds width, so the touch area matches the icon.
        mClearDrawable.setBounds(0, 0, size, size);
        // The constructor's own onTextChanged call returned early, so the state is worked out here
        // once the icon exists, covering text set from XML.
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A screen setting its own icons puts the clear icon back when the field calls for it.
        if (mClearDrawable != null && right == null && hasFocus() && length() > 0) {
            right = mClearDrawable;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    private void updateClearIcon() {
        // Called from the EditText constructor (through onTextChanged) before init has run.
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = hasFocus() && length() > 0 ? mClearDrawable : null;
        // Calls super only when the slot really changes, so keystrokes that leave the icon as it
        // is do not re-set the drawables and relayout the view.
        if (drawables[2] != right) {
            super.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable
                && mClearDrawable != null) {
            // Example: width 400 px, right padding 16 and a 60 px icon give a hit zone of x 324 to
            // 384. A lift there empties the field, and the event is consumed so the cursor does
            // not move.
            int iconLeft = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
