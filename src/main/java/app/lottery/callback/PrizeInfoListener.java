/*
 * Callback for prize lists, current batch codes, generic results and query states, with a
 * batch-code variant that also carries a list position.
 */
package app.lottery.callback;

import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface PrizeInfoListener {

    @SuppressWarnings("rawtypes")
    void onPrizeList(List<PrizeInfoBean> list, String errorTitle, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onBatchCode(CurrentBatchCodeBean codeBean, String errorMessage);

    void onBatchCodeWithIndex(CurrentBatchCodeBean codeBean, int position, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onPrizeResult(ReturnBean returnBean, String errorMessage);

    void onPrizeQuery(String queryState, ReturnBean returnBean);

    void onPrizeQueryDetail(String clickCount, ReturnBean returnBean, String errorMessage);

}
