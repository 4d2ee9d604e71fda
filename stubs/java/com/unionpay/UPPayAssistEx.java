// Stand-in for the UnionPay SDK's UPPayAssistEx (not served by any registry here): the pay plugin is not available, so
// startPay launches nothing and reports -1; nothing is ever paid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        // Always -1, launching nothing; the SDK starts its pay plugin when one is installed.
        return -1;
    }
}
