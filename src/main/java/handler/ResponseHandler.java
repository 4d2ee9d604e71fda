package handler;

import android.os.Handler;
import android.os.Looper;

import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;

/**
 * 在主线程把接口结果分发给ErrorCallback："0000"为成功，其它为错误.
 */
public class ResponseHandler extends Handler {

    private final ErrorCallback callback;

    public ResponseHandler(ErrorCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public void handleResponse(final ReturnBean returnBean, final String params, String type) {
        if (returnBean == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if ("0000".equals(returnBean.getErrorCode())) {
                    callback.errorCode_SUCCESS((BaseBean) returnBean, params);
                } else {
                    callback.errorCode_ERROR(returnBean.getErrorCode(), returnBean.getMessage(),
                            returnBean.getResult(), params);
                }
            }
        });
    }
}
