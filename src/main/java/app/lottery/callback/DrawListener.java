/*
 * Callback delivering a draw ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface DrawListener {

    @SuppressWarnings("rawtypes")
    void onDrawResult(ReturnBean bean, String errorMessage);

}
