/*
 * Implemented by a page. Every method returns void and hands back data together with caller
 * strings such as position, propertity, tag or isStop; isStop arrives as text rather than as a
 * boolean.
 */
package fh;

import com.velrevel.model.JdCurrentBatchCodeBean;
import com.velrevel.model.JdPrizeInfoBean;
import com.velrevel.model.JdReturnBean;

import java.util.List;

/**
 * 推荐模块数据请求（fi.DataPresenter）的结果回调：期次、接口返回、开奖信息.
 */
public interface DataCallback {

    void onBatchCodeWithIndex(JdCurrentBatchCodeBean batchCodeBean, int lotoIndex, String position);

    void onReturnWithMessage(String isStop, JdReturnBean returnBean, String position);

    void onBatchCodeReceived(JdCurrentBatchCodeBean batchCodeBean, String propertity);

    void onReturnBeanReceived(JdReturnBean returnBean, String position);

    void onReturnMessageReceived(String isStop, JdReturnBean returnBean);

    void onReturnError(String isStop, JdReturnBean returnBean, String position);

    void onPrizeInfoLoaded(List<JdPrizeInfoBean> dataList, String status, String tag);
}
