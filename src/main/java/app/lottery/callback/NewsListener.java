/*
 * Callback delivering either a list of NewsQueryBean items or a single one, each paired with its
 * ReturnBean.
 */
package app.lottery.callback;

import com.briderel.model.NewsQueryBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface NewsListener {

    @SuppressWarnings("rawtypes")
    void onNewsList(List<NewsQueryBean> list, ReturnBean returnBean);

    @SuppressWarnings("rawtypes")
    void onNewsDetail(NewsQueryBean bean, ReturnBean returnBean);

}
