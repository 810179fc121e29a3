// Stand-in for the Alipay SDK's PayTask (a pay service is not rebuilt, see README): it takes no payment and
// answers every order as unpaid (resultStatus 4000, "order payment failed"), the way a failed payment returns.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Runs the payment of orderInfo and returns its result: here always unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "unpaid");
        result.put("result", "");
        return result;
    }
}
