/*
 * Callback delivering a share ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface ShareListener {

    @SuppressWarnings("rawtypes")
    void onShareResult(ReturnBean bean, String errorMessage);

}
