/*
 * Draws the TextView normally, then paints a rounded red badge over its top-right corner with the
 * count centred in white.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.it.nystore.util.DensityUtil;

/**
 * An order entry (its icon and label as a TextView) with a red count badge in the top right
 * corner. The badge shows only for a count above zero; counts above 99 show "99+".
 */
public class BadgeView extends TextView {

    private int badgeNum = 0;
    private Paint badgePaint;
    private Paint numPaint;

    public BadgeView(Context context) {
        super(context);
        init(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(Color.parseColor("#FF3B30"));
        numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        numPaint.setColor(Color.WHITE);
        numPaint.setTextSize(DensityUtil.sp2px(context, 10));
        numPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Only stores the count; call redraw() afterwards to show it.
     */
    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    /**
     * Draws the view again with the count given to setBadgeNum.
     */
    public void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero or negative count draws no badge.
        if (badgeNum <= 0) {
            return;
        }
        String text = badgeNum > 99 ? "99+" : String.valueOf(badgeNum);
        float radius = DensityUtil.dip2px(getContext(), 8);
        float textWidth = numPaint.measureText(text);
        // Short text gives a circle, longer text a pill: at a radius of 16 px, text 30 px wide
        // gives a half-width of 15 + 8 = 23, so the badge is 46 px wide.
        float halfWidth = Math.max(radius, textWidth / 2 + radius / 2);
        // These centres put the badge's right and top edges on the view's own edges.
        float centerX = getWidth() - halfWidth;
        float centerY = radius;
        canvas.drawRoundRect(centerX - halfWidth, centerY - radius, centerX + halfWidth, centerY + radius,
                radius, radius, badgePaint);
        Paint.FontMetrics metrics = numPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent + descent centres the glyphs
        // vertically on centerY.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, centerX, baseline, numPaint);
    }
}
