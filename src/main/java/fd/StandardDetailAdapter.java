/*
 * Forwards the context and odds rows unchanged to StandardAdapter, which alone decides how each
 * row looks and behaves.
 */
package fd;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

import adapter.StandardAdapter;

/** 篮球分析页标准盘（欧赔）明细的左侧列表，行与足球的 StandardAdapter 相同. */
public class StandardDetailAdapter extends StandardAdapter {

    public StandardDetailAdapter(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }
}
