/*
 * Callback receiving a ReturnBean and a message, plus a separate no-argument hide notification.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface ProgressListener {

    @SuppressWarnings("rawtypes")
    void onProgressResult(ReturnBean bean, String errorMessage);

    void onProgressHide();

}
