/*
 * Callback for batch data: one method gets a list of CurrentBatchCodeBean items and the other a
 * single ReturnBean.
 */
package app.lottery.callback;

import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface BatchListener {

    @SuppressWarnings("rawtypes")
    void onBatchList(List<CurrentBatchCodeBean> list, String errorTitle, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onBatchResult(String errorTitle, ReturnBean returnBean, String errorMessage);

}
