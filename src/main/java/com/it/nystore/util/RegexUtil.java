/*
 * Checks landline and resident ID numbers with regular expressions, then checks ID birth dates by
 * strict parsing and the 18-character form's check character by a weighted sum.
 */
package com.it.nystore.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Format checks of user input.
 */
public class RegexUtil {

    /**
     * Weights of the first 17 digits of an 18-digit ID number.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The check character for each remainder 0..10 of the weighted sum modulo 11.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * A landline number: an optional area code of 3 or 4 digits starting with 0 (with or
     * without "-"), then 7 or 8 digits.
     */
    public static boolean IsTelephone(String str) {
        // Null is refused before matching; "010-12345678" and "1234567" both match.
        return str != null && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}$", str);
    }

    /**
     * A resident ID number: 18 characters (17 digits and a check digit or X, with a real birth
     * date and a matching check character) or the older 15 digits (with a real birth date).
     */
    public static boolean isRealIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // The regex bounds month to 01-12 and day to 01-31 only, so the strict parse below still
        // rejects a day such as 0230.
        if (Pattern.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", idCard)) {
            if (!isDate(idCard.substring(6, 14), "yyyyMMdd")) {
                return false;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The regex has proved these 17 characters are digits; a sum of 167 leaves 167 %
                // 11 = 2, whose check character is 'X'.
                sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            // toUpperCase lets a lower-case x pass.
            return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
        }
        if (Pattern.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$", idCard)) {
            // The 15-digit form holds a two-digit year at positions 6-11 as yyMMdd; "19" is put in
            // front, so "850315" is checked as 19850315.
            return isDate("19" + idCard.substring(6, 12), "yyyyMMdd");
        }
        return false;
    }

    private static boolean isDate(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing refuses out-of-range fields such as 30 February instead of rolling
        // them into March.
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
