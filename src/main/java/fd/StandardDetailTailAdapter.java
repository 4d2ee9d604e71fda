/*
 * A thin subclass like StandardDetailAdapter: both arguments go straight to StandardAdapter, and
 * the list gets a type of its own.
 */
package fd;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

import adapter.StandardAdapter;

/** 篮球分析页标准盘（欧赔）明细的右侧（即时）列表，行与足球的 StandardAdapter 相同. */
public class StandardDetailTailAdapter extends StandardAdapter {

    public StandardDetailTailAdapter(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }
}
