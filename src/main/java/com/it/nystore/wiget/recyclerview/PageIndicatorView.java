/*
 * Draws a row of page dots for a paged grid: initIndicator sets the count and resets the
 * selection, and setSelectedPage moves the highlight. onMeasure asks for just enough room for the
 * dots plus padding, and onDraw centres them in whatever size the parent finally grants.
 */
package com.it.nystore.wiget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.it.nystore.util.DensityUtil;

/**
 * 分页指示器：one dot per page of a PageRecyclerView, the current page's dot in red. Nothing is
 * drawn while there is only one page.
 */
public class PageIndicatorView extends View {

    private int pageCount = 0;
    /**
     * Index of the highlighted dot; a value outside 0 to pageCount - 1 highlights none.
     */
    private int selectedPage = 0;
    private int dotSize;
    private int dotMargin;
    private Paint normalPaint;
    private Paint selectedPaint;

    public PageIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Dot diameter and the gap between dots are fixed in dp and turned into pixels once, here.
        dotSize = DensityUtil.dip2px(context, 6);
        dotMargin = DensityUtil.dip2px(context, 4);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(Color.parseColor("#CCCCCC"));
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(Color.parseColor("#DE5217"));
    }

    /**
     * Sets the number of dots and selects the first.
     */
    public void initIndicator(int count) {
        this.pageCount = count;
        this.selectedPage = 0;
        // A new count changes the wanted width, so a layout pass is asked for as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int page) {
        this.selectedPage = page;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wanted width is the dots plus the gaps between them, e.g. 3 pages give 3 x 6 + 2 x 4 =
        // 26 dp plus padding; the max keeps zero pages from giving a negative gap count.
        int width = getPaddingLeft() + getPaddingRight() + pageCount * dotSize + Math.max(pageCount - 1, 0) * dotMargin;
        int height = getPaddingTop() + getPaddingBottom() + dotSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            return;
        }
        int contentWidth = pageCount * dotSize + (pageCount - 1) * dotMargin;
        // The dots are centred in the space left inside the padding, so a view laid out wider than
        // the dots still shows them in the middle.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = dotSize / 2f;
        for (int i = 0; i < pageCount; i++) {
            float centerX = startX + i * (dotSize + dotMargin) + radius;
            canvas.drawCircle(centerX, centerY, radius, i == selectedPage ? selectedPaint : normalPaint);
        }
    }
}
