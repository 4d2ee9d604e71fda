// Stand-in for the SwiftPass (switfpass) SDK's PayPlugin (not served by any registry here): the pay plugin is not
// available, so nothing is started and nothing is ever paid.
package com.switfpass.pay.activity;

import android.app.Activity;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
    }
}
