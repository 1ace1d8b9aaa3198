/*
 * Keeps the caller's text aside and, on every layout with a known width, rebuilds the shown text
 * by measuring one character at a time and inserting a line break where the next one would
 * overflow.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that breaks its text at any character once a line is full, instead of at word
 * boundaries, so mixed Chinese, digits and Latin text (addresses) fill each line to the edge.
 */
public class AutoSplitTextView extends TextView {

    /**
     * The text as the caller set it; what is shown is this text with line breaks added.
     */
    private CharSequence mRawText;
    /**
     * True while onLayout sets the split text, so setText does not take it for new caller text.
     */
    private boolean mSplitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mSplitting) {
            mRawText = text;
        }
        // super runs in both cases, so either the split or the raw text is displayed.
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width > 0 && mRawText != null) {
            String splitText = autoSplitText(mRawText.toString(), width);
            // Setting text requests another layout; comparing first ends the loop once the shown
            // text already matches.
            if (!splitText.contentEquals(getText())) {
                mSplitting = true;
                setText(splitText);
                mSplitting = false;
            }
        }
    }

    private String autoSplitText(String rawText, float width) {
        Paint paint = getPaint();
        // Carriage returns are dropped and existing breaks kept; split drops trailing empty
        // strings, so a final "\n" is lost.
        String[] rawLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (int l = 0; l < rawLines.length; l++) {
            String rawLine = rawLines[l];
            // A line that fits is kept whole without measuring each character.
            if (paint.measureText(rawLine) <= width) {
                sbNewText.append(rawLine);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < rawLine.length(); i++) {
                    char ch = rawLine.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    // At a width of 100 px with 30 px characters the fourth would reach 120, so a
                    // break comes before it; lineWidth > 0 puts a character wider than the view on
                    // its own line instead of adding an empty one.
                    if (lineWidth + charWidth > width && lineWidth > 0) {
                        sbNewText.append("\n");
                        lineWidth = 0;
                    }
                    lineWidth += charWidth;
                    sbNewText.append(ch);
                }
            }
            if (l < rawLines.length - 1) {
                sbNewText.append("\n");
            }
        }
        return sbNewText.toString();
    }
}
