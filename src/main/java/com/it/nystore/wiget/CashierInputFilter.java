/*
 * Builds the text each insertion would produce and keeps the input only if the pattern matches,
 * returning null to keep it or "" to drop it.
 */
package com.it.nystore.wiget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入: amount input filter. Takes digits and one decimal point, at most two decimals, and no
 * extra leading 0 in the whole part.
 * A point typed into an empty field becomes "0.", so the text always parses as a number.
 * Deleting is always allowed.
 */
public class CashierInputFilter implements InputFilter {

    /**
     * Whole text allowed after an insertion: "12", "0.5", "12.30", "8." are accepted; "012",
     * "1.234", "1.2.3" and letters are refused.
     */
    private static final Pattern AMOUNT_PATTERN = Pattern.compile("^(0|[1-9][0-9]*)(\\.[0-9]{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        // Empty input is a deletion, which is let through.
        if (input.length() == 0) {
            return null;
        }
        String destText = dest.toString();
        String result = destText.substring(0, dstart) + input + destText.substring(dend);
        // Typing "." before an existing "5" gives ".5"; "0.5" matches, so "0." is inserted
        // instead.
        if (result.startsWith(".") && dstart == 0) {
            String withZero = "0" + result;
            if (AMOUNT_PATTERN.matcher(withZero).matches()) {
                return "0" + input;
            }
            return "";
        }
        if (AMOUNT_PATTERN.matcher(result).matches()) {
            return null;
        }
        return "";
    }
}
