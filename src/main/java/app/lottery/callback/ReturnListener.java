/*
 * Callback delivering a ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface ReturnListener {

    @SuppressWarnings("rawtypes")
    void onReturn(ReturnBean returnBean, String errorMessage);

}
