/*
 * Callback with a result path and an error path, each receiving a ReturnBean and an error message.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface HemaiListener {

    @SuppressWarnings("rawtypes")
    void onHemaiResult(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHemaiError(ReturnBean bean, String errorMessage);

}
