/*
 * Callback for bet records. It receives a list of BetQueryBean items with its ReturnBean, and has
 * separate result and error paths that each carry a ReturnBean and a message.
 */
package app.lottery.callback;

import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface BetRecordListener {

    @SuppressWarnings("rawtypes")
    void onBetRecords(List<BetQueryBean> list, ReturnBean returnBean);

    @SuppressWarnings("rawtypes")
    void onBetRecordResult(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onBetRecordError(ReturnBean returnBean, String errorMessage);

}
