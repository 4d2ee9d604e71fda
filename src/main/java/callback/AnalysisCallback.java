/*
 * Defines the callback for analysis responses in the recommendation module: a single bean with a
 * tag, a list with a URL, an error message, and the caller's Context.
 */
package callback;

import android.content.Context;

import com.velrevel.model.JdBaseBean;

import java.util.List;

/**
 * 推荐模块分析页的应答回调：成功时带回应答与请求标识，出错时带回提示.
 */
public interface AnalysisCallback {

    void errorCode_SUCCESS(JdBaseBean bean, String tag);

    void errorCode_SUCCESS(List<JdBaseBean> beans, String url);

    void errorCode_ERROR(String errorInfo);

    Context getContext();
}
