/*
 * Forwards the context and rows unchanged to SxpanAdapter, which decides everything about each
 * row.
 */
package fd;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

import adapter.SxpanAdapter;

/** 篮球分析页胜负盘明细的左侧列表，行与足球的 SxpanAdapter 相同. */
public class SxpanDetailAdapter extends SxpanAdapter {

    public SxpanDetailAdapter(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }
}
