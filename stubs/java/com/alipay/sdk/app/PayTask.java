// Stand-in for the Alipay SDK's PayTask (the served 15.8.x has only pay(String, boolean)): every payment comes back
// cancelled by the user (resultStatus 6001), so nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        // orderInfo is never read, unlike the real SDK, which pays that order.
        return "resultStatus={6001};memo={\u7528\u6237\u53d6\u6d88};result={}";
    }
}
