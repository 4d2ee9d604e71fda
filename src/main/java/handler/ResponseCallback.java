/*
 * Like ErrorCallback, except that the error method takes only one string; MarketDisplayHelper
 * calls its list success method.
 */
package handler;

import android.content.Context;

import com.briderel.model.BaseBean;

import java.util.List;

/**
 * 接口请求结果回调（注册页等）.
 */
public interface ResponseCallback {

    void errorCode_SUCCESS(BaseBean dataBean, String params);

    void errorCode_SUCCESS(List<BaseBean> dataBeans, String params);

    void errorCode_ERROR(String params);

    Context getContext();
}
