/*
 * Static helpers that check strings against regular expressions and character ranges, plus a
 * logger that splits long error messages into chunks.
 */
package com.it.nystore.util;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {
    //验证手机号
    public static boolean isMobile(String mobile) {
        Pattern p = Pattern.compile("^(13[0-9]|15[012356789]|17[013678]|18[0-9]|14[57]|19[89]|166)[0-9]{8}");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    //验证手机号
    public static boolean isMobileNew(String phone) {
        // Accepts any 11 digits that begin with 1, unlike the fixed prefix list in isMobile. A
        // null argument makes matcher throw.
        Pattern p = Pattern.compile("^(1[0-9][0-9])[0-9]{8}");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    //分段打印错误日志
    public static void e(String TAG, String msg) {
        if (TAG == null || TAG.length() == 0
                || msg == null || msg.length() == 0)
            return;

        // Example: a 7000-char message logs as 3072, then 3072, then the remaining 856 after the
        // loop.
        int segmentSize = 3  * 1024;

        long length = msg.length();

        if (length <= segmentSize)// 长度小于等于限制直接打印
            Log.e(TAG, msg);
        else {
            while (msg.length() > segmentSize) {// 循环分段打印日志

                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);

                Log.e(TAG, logContent);

            }
            Log.e(TAG, msg);// 打印剩余日志
        }

    }


    //验证邮政编码
    public static boolean isZipNO(String zip) {
        // A first digit of 1-9 followed by five digits, so exactly six digits with no leading
        // zero.
        String str = "^[1-9][0-9]{5}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(zip);
        return m.matches();
    }
    //验证汉字
    public static boolean isChinese(String str) {
        if (str == null) {
            return false;
        }
        char[] chars = str.toCharArray();
        for (char achar : chars) {
            // Returns true as soon as one char is in range, so mixed text also counts.
            if(isChinese(achar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否为中文
     * @param c 字符
     * @return 是否为中文
     */
    public static boolean isChinese(char c){
        return c >= 0x4E00 && c <= 0x9FA5;
    }

}
