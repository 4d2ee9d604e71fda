/*
 * Callback delivering a JoinDetatilBean with a message, a bare ReturnBean on error, and a list of
 * HeMaiInfoBean items with its ReturnBean.
 */
package app.lottery.callback;

import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface JoinDetailListener {

    void onJoinDetail(JoinDetatilBean bean, String errorMessage);

    void onJoinDetailError(ReturnBean returnBean);

    @SuppressWarnings("rawtypes")
    void onHemaiInfoList(List<HeMaiInfoBean> list, ReturnBean returnBean);

}
