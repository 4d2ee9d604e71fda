/*
 * A Handler on the main looper whose many entry points funnel into two paths: handleResponse for
 * one ReturnBean, checked against "0000", and dispatchList for lists, passed through unchecked.
 * Callers on any thread reach the callback on the UI thread.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;

import java.util.List;

/**
 * 在主线程把接口结果分发给ErrorCallback："0000"为成功，其它为错误.
 */
public class ResponseHandler extends Handler {

    private final ErrorCallback callback;

    public ResponseHandler(ErrorCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public void handle(ReturnBean bean, String params, String type) {
        handleResponse(bean, params, type);
    }

    /**
     * 列表结果交给errorCode_SUCCESS(List, params).
     */
    public void handleResult(List<? extends BaseBean> beans, String params, String type) {
        dispatchList(beans, params, type);
    }

    public void handleResult(BaseBean bean, String params, String type) {
        // The bean must be a ReturnBean at run time; otherwise the cast throws ClassCastException
        // on the caller's thread.
        handleResponse((ReturnBean) bean, params, type);
    }

    public void handleResponse(final ReturnBean returnBean, final String params, String type) {
        // A null bean is dropped before posting, so no callback fires at all.
        if (returnBean == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if ("0000".equals(returnBean.getErrorCode())) {
                    callback.errorCode_SUCCESS((BaseBean) returnBean, params);
                } else {
                    // params goes into the method slot, and the result text rides in the third
                    // argument.
                    callback.errorCode_ERROR(returnBean.getErrorCode(), returnBean.getMessage(),
                            returnBean.getResult(), params);
                }
            }
        });
    }


    public void dispatch(ReturnBean returnBean, String params, String type) {
        handleResponse(returnBean, params, type);
    }


    /** 列表结果（如营销活动）直接交给errorCode_SUCCESS(List, params). */
    @SuppressWarnings("unchecked")
    public void dispatchList(final List<?> list, final String params, String type) {
        // There is no success check here: the list reaches the callback as it is, and the cast
        // does not verify element types.
        post(new Runnable() {
            @Override
            public void run() {
                callback.errorCode_SUCCESS((List<BaseBean>) list, params);
            }
        });
    }


    public void handleListResult(List<?> list, String params, String type) {
        dispatchList(list, params, type);
    }


    public void handleList(List<?> list, String params, String type) {
        dispatchList(list, params, type);
    }


}
