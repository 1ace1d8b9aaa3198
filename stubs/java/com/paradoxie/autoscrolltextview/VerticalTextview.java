/*
 * Stand-in for com.paradoxie.autoscrolltextview (AutoVerticalTextview, not served by any
 * registry): a one-line notice ticker. After startAutoScroll it shows each text of its list for
 * the still time and then slides the next one up from below (anim time), round the list, until
 * stopAutoScroll. Touches are reported to the OnItemClickListener (down, move, up) and a tap
 * reports the index of the text shown.
 */
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class VerticalTextview extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onACTION_DOWN();

        void onACTION_UP();

        void onACTION_MOVE();
    }

    private final TextView[] textViews = new TextView[2];
    private final ArrayList<String> textList = new ArrayList<>();
    private int shownView;
    private int currentIndex;
    private long textStillTime = 3000;
    private long animTime = 300;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || textList.size() < 2) {
                return;
            }
            showNext();
            postDelayed(this, textStillTime + animTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setVisibility(i == 0 ? VISIBLE : INVISIBLE);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            textViews[i] = textView;
        }
        setClickable(true);
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        currentIndex = 0;
        textViews[shownView].setText(textList.isEmpty() ? "" : textList.get(0));
    }

    public void setText(float textSize, int padding, int textColor) {
        for (TextView textView : textViews) {
            textView.setTextSize(textSize);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(textColor);
        }
    }

    public void setTextStillTime(long time) {
        textStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        animTime = animDuration;
    }

    public void startAutoScroll() {
        removeCallbacks(nextTask);
        scrolling = true;
        postDelayed(nextTask, textStillTime);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(nextTask);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemClickListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    itemClickListener.onACTION_DOWN();
                    break;
                case MotionEvent.ACTION_MOVE:
                    itemClickListener.onACTION_MOVE();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    itemClickListener.onACTION_UP();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (itemClickListener != null && !textList.isEmpty()) {
            itemClickListener.onItemClick(currentIndex);
            return true;
        }
        return handled;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            removeCallbacks(nextTask);
            postDelayed(nextTask, textStillTime);
        }
    }

    private void showNext() {
        currentIndex = (currentIndex + 1) % textList.size();
        TextView outView = textViews[shownView];
        shownView = 1 - shownView;
        TextView inView = textViews[shownView];
        inView.setText(textList.get(currentIndex));
        inView.setVisibility(VISIBLE);
        inView.startAnimation(slide(1f, 0f));
        Animation out = slide(0f, -1f);
        outView.startAnimation(out);
        outView.setVisibility(INVISIBLE);
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(animTime);
        return animation;
    }
}
