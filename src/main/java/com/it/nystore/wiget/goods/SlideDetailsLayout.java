/*
 * Moves both children together by laying them out again at mSlideOffset; every offset change goes
 * through setSlideOffset, which requests a layout. onInterceptTouchEvent takes over only a
 * vertical pull that the visible page cannot absorb. onTouchEvent then turns the pull into an
 * offset and, on release, picks open or close. smoothOpen and smoothClose set the status and drive
 * the offset through moveTo, animated or at once.
 */
package com.it.nystore.wiget.goods;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上拉查看图文详情：holds two children, the goods page (first child) and the detail page (second
 * child) right below it, each as tall as this layout. Pulling up once the goods page cannot
 * scroll further down brings the detail page in (OPEN); pulling down once the detail page is at
 * its top brings the goods page back (CLOSE). A pull that ends short of a fifth of the height
 * springs back. The listener hears every change of status.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        /**
         * 商品页显示
         */
        CLOSE,
        /**
         * 详情页显示
         */
        OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Part of the height a pull must pass to switch pages when it is let go.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    private static final long ANIMATION_DURATION = 300;

    private Status mStatus = Status.CLOSE;
    /**
     * How far both pages are moved up: 0 shows the goods page, minus the height the detail page.
     */
    private float mSlideOffset = 0;
    private float mInitMotionX;
    private float mInitMotionY;
    /**
     * Smallest finger travel, in pixels, before a move counts as a pull; below it, taps and small
     * jitters still reach the children.
     */
    private int mTouchSlop;
    /**
     * True while a pull moves the pages.
     */
    private boolean isBeingDragged = false;
    private ValueAnimator mAnimator;
    private OnSlideDetailsListener mOnSlideDetailsListener;

    public SlideDetailsLayout(Context context) {
        super(context);
        init(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.mOnSlideDetailsListener = listener;
    }

    /**
     * 打开详情页
     *
     * @param smooth true moves the pages with an animation, false at once
     */
    public void smoothOpen(boolean smooth) {
        // The status is set first, so the listener hears the new page as the move begins, not when
        // it ends.
        setStatus(Status.OPEN);
        moveTo(-getMeasuredHeight(), smooth);
    }

    /**
     * 关闭详情页，回到商品页
     *
     * @param smooth true moves the pages with an animation, false at once
     */
    public void smoothClose(boolean smooth) {
        setStatus(Status.CLOSE);
        moveTo(0, smooth);
    }

    private void setStatus(Status status) {
        if (mStatus != status) {
            mStatus = status;
            if (mOnSlideDetailsListener != null) {
                mOnSlideDetailsListener.onStatucChanged(status);
            }
        }
    }

    private void moveTo(float target, boolean smooth) {
        // A running animation is cancelled so two animators never drive the offset at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!smooth || mSlideOffset == target) {
            setSlideOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mSlideOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setSlideOffset(float offset) {
        mSlideOffset = offset;
        // The pages move by being laid out again at the new offset in onLayout; nothing is
        // scrolled or translated.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Both children get exactly this layout's size, whatever their own layout params ask for.
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // After a size change an open layout keeps its detail page in view.
        if (mStatus == Status.OPEN && (mAnimator == null || !mAnimator.isRunning()) && !isBeingDragged) {
            mSlideOffset = -height;
        }
        int top = (int) mSlideOffset;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            // Example with height 1000 and offset -400: the goods page spans -400 to 600 and the
            // detail page 600 to 1600; children past the second are not laid out.
            child.layout(0, top + i * height, width, top + (i + 1) * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With fewer than two pages there is nothing to switch to, so touches are left to the
        // child.
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mInitMotionX;
                float dy = ev.getY() - mInitMotionY;
                // Only a mostly vertical move past the slop can start a pull, and the page in view
                // must also be at its end in the pull's direction, so its own scrolling comes
                // first.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) >= Math.abs(dx)) {
                    // dy < 0 is the finger moving up; direction 1 asks whether the goods page can
                    // still scroll further down.
                    if (mStatus == Status.CLOSE && dy < 0 && !canChildScroll(getChildAt(0), 1)) {
                        isBeingDragged = true;
                    } else if (mStatus == Status.OPEN && dy > 0 && !canChildScroll(getChildAt(1), -1)) {
                        isBeingDragged = true;
                    }
                }
                break;
            default:
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        int height = getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitMotionX = ev.getX();
                mInitMotionY = ev.getY();
                // Returning true on down keeps the later events of this gesture coming here when
                // no child took them.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitMotionY;
                // Example with height 1000: closed, dy -300 gives offset -300; open, dy 250 gives
                // -750.
                float offset = mStatus == Status.CLOSE ? dy : -height + dy;
                // A pull toward the page already shown is ignored, and the clamp below keeps the
                // offset between -height and 0.
                if (mStatus == Status.CLOSE && dy >= 0 || mStatus == Status.OPEN && dy <= 0) {
                    return true;
                }
                isBeingDragged = true;
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                setSlideOffset(Math.max(-height, Math.min(0, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    if (mStatus == Status.CLOSE) {
                        // Closed, a pull past a fifth opens: with height 1000, an offset of -300
                        // gives 300 > 200, so the detail page opens; -150 springs back.
                        if (-mSlideOffset > height * SWITCH_PERCENT) {
                            smoothOpen(true);
                        } else {
                            smoothClose(true);
                        }
                    } else {
                        // Open, the offset must rise above -800 for height 1000: dy 250 gives -750
                        // and closes, while dy 150 gives -850 and opens again.
                        if (mSlideOffset > -height * (1 - SWITCH_PERCENT)) {
                            smoothClose(true);
                        } else {
                            smoothOpen(true);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Whether the view, or any shown view inside it, can still scroll in that direction
     * (1 down, -1 up).
     */
    private boolean canChildScroll(View view, int direction) {
        // The recursion lets a scrolling list nested inside a wrapper layout count; children that
        // are not visible are skipped.
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canChildScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
