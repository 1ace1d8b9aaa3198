/*
 * Adds no behaviour of its own; it passes its arguments straight to CountDownTimerUtils.
 */
package com.it.nystore.util;

import android.widget.TextView;

/**
 * The same countdown as CountDownTimerUtils, under the name the pay-password screen uses.
 */
public class CodeCountDownTimerUtils extends CountDownTimerUtils {

    public CodeCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(textView, millisInFuture, countDownInterval);
    }
}
