/*
 * Callback with a subscribe result path and an error path, each receiving a ReturnBean and a
 * message.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface SubscribeListener {

    @SuppressWarnings("rawtypes")
    void onSubscribeResult(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onSubscribeError(ReturnBean bean, String errorMessage);

}
