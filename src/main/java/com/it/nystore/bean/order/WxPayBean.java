/*
 * Holds the two payment parameter sets that payOrderByMoney can return, both in the WxPayResultMap
 * shape. A caller picks the set that matches its payType before reading any value from it.
 */
package com.it.nystore.bean.order;

/**
 * The answer of payOrderByMoney: returnPayMap for Alipay (payType 4, 5), wxPayResultMap for WeChat
 * (payType 3, 7).
 */
public class WxPayBean {

    private WxPayResultMap returnPayMap;//支付宝支付参数
    private WxPayResultMap wxPayResultMap;//微信支付参数

    public WxPayResultMap getReturnPayMap() {
        return returnPayMap;
    }

    public WxPayResultMap getWxPayResultMap() {
        return wxPayResultMap;
    }

    /**
     * One shape serves both channels: appid through paySign make up a WeChat request, while an
     * Alipay answer is read from responseStr. Every value is text, timestamp included.
     */
    public static class WxPayResultMap {

        private String appid;//微信appid
        private String partnerid;//商户号
        private String prepayid;//预支付交易会话ID
        private String noncestr;//随机字符串
        private String timestamp;//时间戳
        private String paySign;//签名
        private String responseStr;//支付宝订单信息

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPaySign() {
            return paySign;
        }

        public String getResponseStr() {
            return responseStr;
        }
    }
}
