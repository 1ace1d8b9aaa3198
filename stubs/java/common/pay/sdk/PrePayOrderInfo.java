/*
 * Stand-in for the payment SDK common.pay.sdk (not served by any registry): the pre-pay order
 * holding the Alipay order string.
 */
package common.pay.sdk;

public class PrePayOrderInfo {

    private String alipayInfo;

    public void setAlipayInfo(String alipayInfo) {
        this.alipayInfo = alipayInfo;
    }
}
