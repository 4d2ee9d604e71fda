/*
 * Callback with three cancel outcomes. onCancelResult gets only the bean, while the error and done
 * paths also get a message.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface CancelListener {

    @SuppressWarnings("rawtypes")
    void onCancelResult(ReturnBean bean);

    @SuppressWarnings("rawtypes")
    void onCancelError(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onCancelDone(ReturnBean bean, String errorMessage);

}
