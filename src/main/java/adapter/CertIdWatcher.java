/*
 * Lists one row per company with its three Kelly values, reusing StandardAdapter's list handling
 * and replacing only the row text.
 */
package adapter;

import android.content.Context;

import com.velrevel.model.JdOuYaDataBean;

import java.util.List;

/**
 * 推荐模块足球分析欧赔的凯利指数列表：每家公司一行（胜 平 负）.
 */
public class CertIdWatcher extends StandardAdapter {

    public CertIdWatcher(Context context, List<JdOuYaDataBean> list) {
        super(context, list);
    }

    @Override
    protected String rowText(JdOuYaDataBean bean) {
        // The values follow the win, draw, loss getters, separated by single spaces after a
        // two-space gap.
        return bean.getCompanyName() + "  " + bean.getKelly_s() + " " + bean.getKelly_p() + " " + bean.getKelly_f();
    }
}
