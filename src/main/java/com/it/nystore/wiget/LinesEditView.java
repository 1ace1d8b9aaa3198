/*
 * Builds its two children in code: an EditText that takes the spare height, and a right-aligned
 * counter below it. A TextWatcher rewrites the counter after each edit and then calls the
 * listener. The listener field is read at that moment, so setonTextChange may be called at any
 * time.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.it.nystore.util.DensityUtil;

/**
 * 多行输入框：a multi-line text field with a "typed/max" counter under it. The listener hears
 * onChange while the field holds text and onNotChange once it is empty again.
 */
public class LinesEditView extends LinearLayout {

    /**
     * 最多输入的字数
     */
    private static final int MAX_COUNT = 240;

    private EditText etContent;
    private TextView tvCount;
    /**
     * Optional. While it is null, edits only update the counter.
     */
    private onTextChange mOnTextChange;

    public LinesEditView(Context context) {
        super(context);
        init(context);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinesEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // 8 dp of padding on every side of the whole block, converted to pixels.
        int padding = DensityUtil.dip2px(context, 8);
        setPadding(padding, padding, padding, padding);

        etContent = new EditText(context);
        etContent.setBackgroundColor(Color.TRANSPARENT);
        etContent.setGravity(Gravity.TOP | Gravity.START);
        // The multi-line flag lets Enter insert line breaks instead of acting as a single-line
        // field.
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The field is at least four lines tall even when empty.
        etContent.setMinLines(4);
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        etContent.setTextColor(Color.parseColor("#333333"));
        etContent.setHintTextColor(Color.parseColor("#999999"));
        // This replaces any existing filters. Typed or pasted text beyond 240 characters is cut
        // off, so the counter tops out at 240/240.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        // Height 0 with weight 1 gives the field whatever height remains after the counter.
        addView(etContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        tvCount = new TextView(context);
        tvCount.setGravity(Gravity.END);
        tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCount.setTextColor(Color.parseColor("#999999"));
        // The counter starts at 0/240 because the watcher fires only on edits.
        tvCount.setText("0/" + MAX_COUNT);
        addView(tvCount, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after 12 characters are typed the counter reads 12/240. Deleting all of
                // them gives 0/240 and a call to onNotChange.
                tvCount.setText(s.length() + "/" + MAX_COUNT);
                if (mOnTextChange != null) {
                    // Every edit calls exactly one of the two methods, so onChange repeats on each
                    // keystroke while text remains, not only on the first.
                    if (s.length() > 0) {
                        mOnTextChange.onChange();
                    } else {
                        mOnTextChange.onNotChange();
                    }
                }
            }
        });
    }

    public void setHintText(String hintText) {
        etContent.setHint(hintText);
    }

    /**
     * Returns the text untrimmed. It can be empty.
     */
    public String getContentText() {
        return etContent.getText().toString();
    }

    public void setonTextChange(onTextChange onTextChange) {
        this.mOnTextChange = onTextChange;
    }

    public interface onTextChange {
        void onChange();

        void onNotChange();
    }
}
