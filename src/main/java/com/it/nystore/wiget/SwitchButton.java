/*
 * Adds nothing to the library switch. The three constructors only pass their arguments up, so
 * inflation from XML (the two-argument form) and creation in code behave as in the superclass.
 */
package com.it.nystore.wiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch of the address screens; the same control as com.suke.widget.SwitchButton, which the
 * order screens use for the same row.
 */
public class SwitchButton extends com.suke.widget.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
