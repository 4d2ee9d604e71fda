/*
 * Binds a Handler to the main looper, so sendResult can be called from any thread. The success
 * callback given at construction then runs on the UI thread with the bean and tag.
 */
package com.velrevel.handler;

import android.os.Handler;
import android.os.Looper;

import com.velrevel.model.JdBaseBean;

import callback.AnalysisCallback;

/**
 * 把请求线程上到达的应答交回主线程的 AnalysisCallback.errorCode_SUCCESS.
 */
public class JdResponseHandler extends Handler {

    private final AnalysisCallback callback;

    public JdResponseHandler(AnalysisCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    /**
     * type is not used; only bean and tag are delivered to the callback.
     */
    public void sendResult(final JdBaseBean bean, final String tag, String type) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.errorCode_SUCCESS(bean, tag);
            }
        });
    }
}
