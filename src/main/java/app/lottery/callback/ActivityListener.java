/*
 * Callback with two methods: one gets a list of ActivityQueryBean items and the other a single
 * bean, each with its ReturnBean.
 */
package app.lottery.callback;

import com.briderel.model.ActivityQueryBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface ActivityListener {

    void updateActivityListInfo(List<ActivityQueryBean> list, ReturnBean returnBean);

    void updateActivityDetailInfo(ActivityQueryBean bean, ReturnBean returnBean);

}
