/*
 * Callback delivering an account ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface AccountListener {

    @SuppressWarnings("rawtypes")
    void onAccountResult(ReturnBean returnBean, String errorMessage);

}
