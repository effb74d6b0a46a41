// Stand-in for Alipay's PayTask: billing. Alipay is not reachable here, so payV2 answers unpaid
// (resultStatus 4000, the payment failed) unless a test has handed in the next result with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the next payV2 returns this map (keys resultStatus, result, memo; resultStatus "9000"
     * means paid). Used once.
     */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }

    /** Pays the order described by orderInfo; call it off the main thread, as the app does. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // Here orderInfo and isShowPayLoading are ignored. The real PayTask runs the Alipay
        // payment.
        Map<String, String> result = takeNextResult();
        if (result != null) {
            return result;
        }
        result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
