// Stand-in for the Umpay quick-pay SDK's UmpayQuickPay (not served by any registry here): the pay screen is not available,
// so nothing is started and nothing is ever paid.
package com.umpay.quickpay;

import android.app.Activity;

public class UmpayQuickPay {

    /**
     * Empty body: no pay screen opens and no result for requestCode ever comes back, unlike the
     * SDK.
     */
    public static void requestPayWithBind(Activity activity, String tradeNo, String cardType, String bankName,
                                          String cardNo, UmpPayInfoBean payInfo, int requestCode) {
    }
}
