/*
 * Carries the checkout balance and points exactly as the server sends them, as text; nothing here
 * parses them, so callers convert before any arithmetic.
 */
package com.it.nystore.bean.order;

/**
 * Balance and points of the user for checkout (getUserInfoDetail). Both are numeric text.
 */
public class UserInfoDetailBean {

    private String integralNum;//余额
    private String giftPointsBalance;//积分

    public String getIntegralNum() {
        return integralNum;
    }

    public String getGiftPointsBalance() {
        return giftPointsBalance;
    }
}
