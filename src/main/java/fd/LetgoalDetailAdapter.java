/*
 * Hands the context and odds rows straight to LetgoalAdapter and adds no behaviour, so every row
 * comes from that parent.
 */
package fd;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

import adapter.LetgoalAdapter;

/** 篮球分析页让球盘明细的左侧列表，行与足球的 LetgoalAdapter 相同. */
public class LetgoalDetailAdapter extends LetgoalAdapter {

    public LetgoalDetailAdapter(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }
}
