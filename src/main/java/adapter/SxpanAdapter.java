/*
 * Adds nothing to StandardAdapter, so each row shows company, three initial values and three
 * current values.
 */
package adapter;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

/**
 * 推荐模块足球分析的大小球列表：每家公司一行，初始与即时的大球水位、盘口、小球水位.
 */
public class SxpanAdapter extends StandardAdapter {

    public SxpanAdapter(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }
}
