/*
 * Carries the six WeChat pay parameters taken from one prepay JSON string. parseDataFromJsonStr is
 * the only writer. Each successful call overwrites all six fields, so values from two responses
 * never mix.
 */
package com.it.nystore.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeChat pay prepay order details, parsed from the JSON string the server returns.
 */
public class CustomOrderInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String paySign;

    /**
     * Reads the WeChat pay parameters out of the JSON string; a key that is missing leaves its
     * field empty, and a string that is not JSON leaves every field as it was.
     */
    public void parseDataFromJsonStr(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString also gives the text form of a non-string value, so a numeric timestamp is
            // kept as a string.
            appid = jsonObject.optString("appid");
            partnerid = jsonObject.optString("partnerid");
            prepayid = jsonObject.optString("prepayid");
            noncestr = jsonObject.optString("noncestr");
            timestamp = jsonObject.optString("timestamp");
            paySign = jsonObject.optString("paySign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
