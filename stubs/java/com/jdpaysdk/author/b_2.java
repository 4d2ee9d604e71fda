// Stand-in for the JD Pay SDK's pay launcher (obfuscated as com.jdpaysdk.author.b; not served by any registry here): the
// pay screen is not available, so nothing is started and nothing is ever paid.
package com.jdpaysdk.author;

import android.app.Activity;

public class b_2 {

    public void a(Activity activity, String orderId, String merchant, String appId, String signData) {
    }
}
