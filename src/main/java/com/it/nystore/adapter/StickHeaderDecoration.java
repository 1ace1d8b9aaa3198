/*
 * Draws sticky section titles over a RecyclerView whose adapter is a RecyclerViewAdapter; with any
 * other adapter both callbacks do nothing. getItemOffsets pushes each group's first row down by
 * headerHeight to open a gap. onDrawOver then paints every visible title in its gap. Last, it pins
 * the topmost row's group title at the top, sliding it up as the next title arrives.
 */
package com.it.nystore.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 悬停标题: sticky group headers. Leaves a header's height above the first row of each group and
 * draws the group name there; the current group's name stays at the top of the list until the next
 * group's header pushes it up. The group names come from RecyclerViewAdapter.
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {

    private int headerHeight;
    private int textLeft;
    private Paint backgroundPaint;
    private Paint textPaint;

    public StickHeaderDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Sizes are converted from dp and sp: a 40dp band with a 15dp text inset. For example, at
        // density 3 the band is 120px high.
        headerHeight = (int) (40 * density);
        textLeft = (int) (15 * density);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(14 * scaledDensity);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return;
        }
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Only the first row of a group gets a top offset. Other rows, the footer and a
        // NO_POSITION child keep zero.
        if (adapter.isItemHeader(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return;
        }
        RecyclerViewAdapter adapter = (RecyclerViewAdapter) parent.getAdapter();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // 每组第一行上方的标题
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter.isItemHeader(position)) {
                drawHeader(c, adapter.getGroupName(position), left, right, child.getTop() - headerHeight);
            }
        }
        // 悬停在顶部的当前组标题
        if (childCount == 0) {
            return;
        }
        // Child 0 is the topmost visible row, and its group is the pinned one. If that row is the
        // footer, getGroupName returns null and nothing is pinned.
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        String groupName = adapter.getGroupName(firstPosition);
        if (groupName == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题到达时，把当前标题顶上去
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (adapter.isItemHeader(position)) {
                int nextHeaderTop = child.getTop() - headerHeight;
                if (nextHeaderTop < top + headerHeight) {
                    top = nextHeaderTop - headerHeight;
                }
                break;
            }
        }
        drawHeader(c, groupName, left, right, top);
    }

    /**
     * FontMetrics.top is negative and bottom positive, so baseline = top + (height - bottom -
     * fmTop) / 2 centres the text box vertically inside the band.
     */
    private void drawHeader(Canvas c, String groupName, int left, int right, int top) {
        c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseline = top + (headerHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        c.drawText(groupName, left + textLeft, baseline, textPaint);
    }
}
