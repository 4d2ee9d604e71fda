/*
 * Callback that splits chase outcomes into a result path and an error path, each with a bean and a
 * message.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface ChaseListener {

    @SuppressWarnings("rawtypes")
    void onChaseResult(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onChaseError(ReturnBean bean, String errorMessage);

}
