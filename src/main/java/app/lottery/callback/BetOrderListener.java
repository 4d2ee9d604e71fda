/*
 * Callback with separate success and failure paths, each receiving the order's ReturnBean and an
 * error message.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface BetOrderListener {

    @SuppressWarnings("rawtypes")
    void onOrderSuccess(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onOrderFailure(ReturnBean bean, String errorMessage);

}
