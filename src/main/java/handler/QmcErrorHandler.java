/*
 * Guice keeps one instance per injector, so whichever page called the setters last owns the
 * fields. A page registers its context, progress dialog, list view and callback before a request.
 * handleError captures them and clears the dialog and list references. Then, on the main thread,
 * it dismisses the dialog, stops the list, shows the message and calls the callback. The context
 * and callback stay set across errors; the dialog and list are used once.
 */
package handler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.inject.Singleton;

import toast.ToastUtils;
import com.briderel.util.CommonUtils;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;

/**
 * 接口出错时的统一处理：关闭进度框，提示服务器给的信息，再交给页面的ErrorCallback.
 * 参数依次为：提示信息、错误码、请求地址、请求标识（与ErrorListener.errorCallBack一致）.
 */
@Singleton
public class QmcErrorHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private ProgressDialog progressDialog;
    private ErrorCallback errorCallback;
    private PullRefreshLoadListView listView;

    public void setContext(Context context) {
        this.context = context;
    }

    /** 出错时收起该页的下拉刷新 */
    public void setRefreshView(final com.briderel.component.refeshlistview.PullToRefreshView refreshView) {
        // The view is not kept. Completion is posted to the main thread as soon as this method is
        // called, not when an error happens.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshView.onHeaderRefreshComplete();
            }
        });
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Both setters write the same field, so the last call wins.
     */
    public void setCallback(ErrorCallback errorCallback) {
        setErrorCallback(errorCallback);
    }

    /** 出错时结束这个列表的下拉刷新与加载更多. */
    public void setListView(PullRefreshLoadListView listView) {
        this.listView = listView;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * 服务在后台线程报错，这里转到主线程处理.
     */
    public void handleError(final String message, final String errorCode, final String url, final String tag) {
        // Copies are taken before posting, so setters called before the runnable runs cannot
        // change what this error acts on.
        final ProgressDialog dialog = progressDialog;
        final Context target = context;
        final ErrorCallback callback = errorCallback;
        final PullRefreshLoadListView list = listView;
        // Cleared so that a later error without a fresh registration neither dismisses a dialog
        // nor stops a list a second time.
        progressDialog = null;
        listView = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog(dialog);
                if (list != null) {
                    list.stopRefresh();
                    list.stopLoadMore();
                }
                // No toast is shown without a context, or with a null or empty message; the
                // callback below still runs.
                if (target != null && !TextUtils.isEmpty(message)) {
                    ToastUtils.show(target, message);
                }
                if (callback != null) {
                    callback.errorCode_ERROR(errorCode, message, url, tag);
                }
            }
        });
    }

    public void dismissDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
