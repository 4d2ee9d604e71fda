/*
 * Adds no behavior of its own, so rows come from StandardAdapter.rowText: company, three initial
 * values, then three current values.
 */
package adapter;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

/**
 * 推荐模块足球分析的亚盘列表：每家公司一行，初始与即时的主水、盘口、客水.
 */
public class LetgoalAdapter extends StandardAdapter {

    public LetgoalAdapter(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }
}
