/*
 * Callback delivering a follow ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface FollowListener {

    @SuppressWarnings("rawtypes")
    void onFollowResult(ReturnBean bean, String errorMessage);

}
