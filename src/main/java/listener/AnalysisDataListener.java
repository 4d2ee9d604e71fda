/*
 * Callbacks that hand recommendation analysis results to a listener, each with its bean plus a tag
 * or URL naming the request.
 */
package listener;

import android.widget.LinearLayout;

import com.velrevel.model.JdBaseBean;
import com.velrevel.model.JdJCAnalysisBean;

/**
 * 推荐模块分析数据到达时的监听（在请求线程上调用）.
 */
public interface AnalysisDataListener {

    void onUpdateAnalysisData(JdBaseBean bean, String tag);

    void onUpdateBaseAnalysisData(JdBaseBean bean, JdJCAnalysisBean jcBean, LinearLayout layout, String tag);

    void onUpdateBiFaDetail(JdBaseBean bean, String url);
}
