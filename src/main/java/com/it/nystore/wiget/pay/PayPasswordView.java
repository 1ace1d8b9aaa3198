/*
 * Draws its own boxes and dots in onDraw instead of the typed text, while the EditText underneath
 * still holds the digits, takes the keyboard and fires onTextChanged. init limits input to six
 * numeric password digits and prepares both paints. onTextChanged posts the full password once six
 * digits are in, and clear empties the field so entry can start again.
 */
package com.it.nystore.wiget.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.it.nystore.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付密码输入框：six boxes, one dot per digit typed. Once the sixth digit is in, it posts the
 * String "transferpwd" + the six digits on EventBus, which the transfer screen takes as the pay
 * password to check.
 */
public class PayPasswordView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;

    public PayPasswordView(Context context) {
        super(context);
        init(context);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at six characters, so the length check in onTextChanged
        // can only match when the field is full.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // No cursor and no long-press menu, so the boxes are the only thing shown.
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setMinHeight(DensityUtil.dip2px(context, 45));
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtil.dip2px(context, 1));
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * 清空已输入的密码
     */
    public void clear() {
        // An empty text has length 0, so nothing is posted; the boxes redraw with no dots.
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The EditText constructor sets its text before init has run; nothing is posted then.
        if (borderPaint != null && text.length() == PASSWORD_LENGTH && lengthAfter > 0) {
            EventBus.getDefault().post("transferpwd" + text.toString());
        }
    }

    /**
     * Draws the six boxes and a dot in each box that holds a digit, instead of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float strokeWidth = borderPaint.getStrokeWidth();
        // The stroke is centred on its path, so half of it is kept inside on each side. Example:
        // 602 px wide with a 2 px stroke gives 600 px, boxes 100 px wide, and the frame from 1 to
        // 601.
        float width = getWidth() - strokeWidth;
        float height = getHeight() - strokeWidth;
        float boxWidth = width / PASSWORD_LENGTH;
        float left = strokeWidth / 2;
        float top = strokeWidth / 2;
        canvas.drawRect(left, top, left + width, top + height, borderPaint);
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = left + boxWidth * i;
            canvas.drawLine(x, top, x, top + height, borderPaint);
        }
        int length = getText() == null ? 0 : getText().length();
        // super.onDraw is not called, so the digits themselves never appear; the dot radius is an
        // eighth of the smaller box side.
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(left + boxWidth * i + boxWidth / 2, top + height / 2, radius, dotPaint);
        }
    }
}
