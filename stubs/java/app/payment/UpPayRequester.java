// Stand-in for the PayEco (UpPay) quick-pay plug-in launcher (not served by any registry here): every payment comes back
// cancelled by the user (respCode W101), so nothing is ever paid through it.
package app.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import quickpay.QuickPayCallback;

/**
 * 启动快捷支付插件（易联 UpPay）. 这个插件不在本构建中：每次支付都按用户取消（respCode "W101"）
 * 在主线程回调，不会有任何支付成功。
 */
public class UpPayRequester {

    static final String CANCELLED_RESULT = "{\"respCode\":\"W101\",\"respDesc\":\"\u7528\u6237\u53d6\u6d88\"}";

    public static void request(Context context, Map<String, Object> params, final QuickPayCallback callback) {
        // context and params are never read; unlike the real launcher, no plug-in screen opens.
        new Handler(Looper.getMainLooper()).post(new CancelledResult(callback));
    }

    public static void startPay(Context context, Map<String, Object> params, QuickPayCallback callback) {
        request(context, params, callback);
    }

    static class CancelledResult implements Runnable {
        final QuickPayCallback callback;

        CancelledResult(QuickPayCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onQuickPayResult(CANCELLED_RESULT, null, null);
            }
        }
    }
}
