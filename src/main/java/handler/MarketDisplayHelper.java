/*
 * A Handler on the main looper that reposts list results to a ResponseCallback, so callers on any
 * thread reach the callback on the UI thread.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

import com.briderel.model.BaseBean;

import java.util.List;

/**
 * 在主线程把营销活动列表交给ResponseCallback.errorCode_SUCCESS(List, params).
 */
public class MarketDisplayHelper extends Handler {

    private final ResponseCallback callback;

    public MarketDisplayHelper(ResponseCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void handleResult(final List<?> list, final String params, String type) {
        post(new Runnable() {
            @Override
            public void run() {
                // The cast is unchecked, so element types are not verified before the callback
                // sees them.
                callback.errorCode_SUCCESS((List<BaseBean>) list, params);
            }
        });
    }

    public void showMarket(List<?> list, String params, String type) {
        handleResult(list, params, type);
    }
}
