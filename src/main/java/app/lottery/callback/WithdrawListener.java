/*
 * Callback delivering a withdraw ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface WithdrawListener {

    @SuppressWarnings("rawtypes")
    void onWithdrawResult(ReturnBean returnBean, String errorMessage);

}
