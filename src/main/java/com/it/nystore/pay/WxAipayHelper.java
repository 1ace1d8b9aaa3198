/*
 * Builds payment order objects from a parameter string: the two WeChat methods parse it as JSON
 * into a CustomOrderInfo, and the two Alipay methods set it as the Alipay info of a
 * PrePayOrderInfo, with the Activity and Fragment variants taking the same steps.
 */
package com.it.nystore.pay;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import common.pay.sdk.PrePayOrderInfo;

public class WxAipayHelper {

    public static void testWxPay(Activity activity, int requestCode, String parm) {
        CustomOrderInfo orderInfo = new CustomOrderInfo();
        orderInfo.parseDataFromJsonStr(parm);
    }

    public static void testWxPayInFragment(Fragment fragment, int requestCode, String parm) {
        CustomOrderInfo orderInfo = new CustomOrderInfo();
        orderInfo.parseDataFromJsonStr(parm);
    }

    //支付宝测试
    public static void testZfbPay(Activity activity, int requestCode, String parm) {
        // Unlike the WeChat methods, the string is stored as given rather than parsed.
        PrePayOrderInfo orderInfo = new PrePayOrderInfo();
        orderInfo.setAlipayInfo(parm);  //支付宝参数

    }

    //支付宝测试
    public static void testZfbPayInFragment(Fragment fragment, int requestCode, String parm) {
        PrePayOrderInfo orderInfo = new PrePayOrderInfo();
        orderInfo.setAlipayInfo(parm);  //支付宝参数

    }

}
