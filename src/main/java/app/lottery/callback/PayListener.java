/*
 * Callback delivering a pay ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface PayListener {

    @SuppressWarnings("rawtypes")
    void onPayResult(ReturnBean bean, String errorMessage);

}
