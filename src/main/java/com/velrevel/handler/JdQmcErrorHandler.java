/*
 * Reports a failed analysis request on the main thread. Callers set the dialog, callback and
 * context first through the setters. handleError then copies those three fields and posts a task
 * to the main looper. The task closes the dialog, shows the server text as a toast when it is
 * non-empty, and passes that text to the callback's error method.
 */
package com.velrevel.handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import callback.AnalysisCallback;
import toast.ToastUtils;
import util.CommonUtil;

/**
 * 推荐模块分析请求出错：在主线程关掉进度框、提示服务器的说明，并告知 AnalysisCallback.errorCode_ERROR.
 */
public class JdQmcErrorHandler {

    private ProgressDialog progressDialog;
    private AnalysisCallback callback;
    private Context context;

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void setCallback(AnalysisCallback callback) {
        this.callback = callback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * method, resultinfo and retcode are not read; only info reaches the toast and the callback.
     */
    public void handleError(String method, String resultinfo, String retcode, final String info) {
        // Copying the fields into finals means a later setter call cannot change what an already
        // posted task uses.
        final ProgressDialog dialog = progressDialog;
        final AnalysisCallback target = callback;
        final Context ctx = context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CommonUtil.dismissDialog(dialog);
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils.show(ctx, info);
                }
                // This runs even when info is empty, so the callback always hears of the error.
                // setCallback must have been called beforehand, because target is dereferenced
                // without a check.
                target.errorCode_ERROR(info);
            }
        });
    }
}
