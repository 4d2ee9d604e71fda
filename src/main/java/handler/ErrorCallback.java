/*
 * Two dispatchers fill the error slots differently: ResponseHandler passes the server result and
 * params, while QmcErrorHandler passes a url and a tag.
 */
package handler;

import android.content.Context;

import com.briderel.model.BaseBean;

import java.util.List;

/**
 * 接口请求结果回调.
 */
public interface ErrorCallback {

    void errorCode_SUCCESS(BaseBean dataBean, String params);

    void errorCode_SUCCESS(List<BaseBean> dataBeans, String params);

    void errorCode_ERROR(String errorCode, String msg, String result, String method);

    Context getContext();
}
