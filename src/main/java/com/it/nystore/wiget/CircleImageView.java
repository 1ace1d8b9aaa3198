/*
 * Clips the canvas to a circle centred in the padded content area and lets ImageView draw the
 * picture inside it.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：ImageView whose picture is drawn clipped to the largest circle that fits the view.
 * Pictures are centre-cropped unless the layout asks for another scale type.
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // FIT_CENTER is ImageView's default, so it is replaced only when the layout set no scale
        // type or set fitCenter itself.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Content of 100 by 80 px gives a radius of 40, so the sides of a wide view are cut off.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        // Rebuilt on every draw because size and padding may change; the same Path object is
        // reused.
        mClipPath.reset();
        mClipPath.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f, radius, Path.Direction.CW);
        // save and restore limit the clip to the picture, so later drawing is not clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
