/*
 * Stand-in for the payment SDK's Alipay helper common.pay.sdk.AlipayHelper (not served by any
 * registry). No Alipay app or gateway is here, so nothing is ever paid: Alipay() reports a
 * cancelled payment (status "6001") to the result listener on the main thread.
 */
package common.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AlipayHelper {

    public interface OnAlipayResult {
        void onReSult(String status, String result);
    }

    private static final String STATUS_CANCELLED = "6001";

    private static AlipayHelper instance;

    private OnAlipayResult onAlipayResult;

    public static synchronized AlipayHelper getInstance() {
        if (instance == null) {
            instance = new AlipayHelper();
        }
        return instance;
    }

    public void Alipay(Activity activity, String orderInfo) {
        // The listener is set after this call, so the answer goes out on the next main-loop turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAlipayResult != null) {
                    onAlipayResult.onReSult(STATUS_CANCELLED, "支付宝不可用，支付已取消");
                }
            }
        });
    }

    public void setOnAlipayResult(OnAlipayResult onAlipayResult) {
        this.onAlipayResult = onAlipayResult;
    }
}
