/*
 * Callback with result, error and update paths that all take the same ReturnBean and error-message
 * pair, so only the method name distinguishes them.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface TrackListener {

    @SuppressWarnings("rawtypes")
    void onTrackResult(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onTrackError(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onTrackUpdate(ReturnBean bean, String errorMessage);

}
