/*
 * Keeps the first and last four characters of a card number and replaces every character between
 * them with a star.
 */
package com.it.nystore.util;

/**
 * Masks private numbers for display.
 */
public class HideDataUtils {

    /**
     * A card number with all but its first four and last four characters shown as "*";
     * a number of eight characters or fewer is shown as it is.
     */
    public static String hideCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo;
        }
        StringBuilder builder = new StringBuilder(cardNo.substring(0, 4));
        // One star per hidden character keeps the length: "1234567890123456" becomes
        // "1234********3456".
        for (int i = 4; i < cardNo.length() - 4; i++) {
            builder.append('*');
        }
        builder.append(cardNo.substring(cardNo.length() - 4));
        return builder.toString();
    }
}
