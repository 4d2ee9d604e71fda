/*
 * Callback with done, changed and loaded paths that take a ReturnBean and a message, and an error
 * path that takes an int code instead.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface ViewStateListener {

    @SuppressWarnings("rawtypes")
    void onViewStateDone(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onViewStateChanged(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onViewStateLoaded(ReturnBean returnBean, String errorMessage);

    void onViewStateError(int errorCode, String errorMessage);

}
