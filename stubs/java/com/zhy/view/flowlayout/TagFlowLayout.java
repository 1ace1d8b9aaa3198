/*
 * Stand-in for com.zhy:flowlayout-lib (not served by any registry): a FlowLayout whose tags come
 * from a TagAdapter. Each tag is wrapped in a clickable TagView; a tap calls the
 * OnTagClickListener with that TagView, the tag's position and this layout.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            // The tag keeps its own size inside the frame; its margins go to the frame, which
            // FlowLayout places (5dp on each side when the tag has none).
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            MarginLayoutParams frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (tagParams instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) tagParams;
                frameParams.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            } else {
                int margin = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
                frameParams.setMargins(margin, margin, margin, margin);
            }
            tag.setLayoutParams(tagParams == null
                    ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new LayoutParams(tagParams.width, tagParams.height));
            tag.setDuplicateParentStateEnabled(true);
            tagView.addView(tag);
            addView(tagView, frameParams);
            final int position = i;
            // A tap here only reports to the click listener. In the library, a tap also toggles
            // the tag's checked state within a maximum selection count and tells a select
            // listener. This stub has neither.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
