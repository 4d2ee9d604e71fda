/*
 * A thin subclass like LetgoalDetailAdapter: both arguments go unchanged to LetgoalAdapter, and
 * the list simply gets its own type.
 */
package fd;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

import adapter.LetgoalAdapter;

/** 篮球分析页让球盘明细的右侧（即时）列表，行与足球的 LetgoalAdapter 相同. */
public class LetgoalDetailTailAdapter extends LetgoalAdapter {

    public LetgoalDetailTailAdapter(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }
}
