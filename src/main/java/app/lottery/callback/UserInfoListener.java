/*
 * Callback with a user-info result path and an error path, each receiving a ReturnBean and a
 * message.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface UserInfoListener {

    @SuppressWarnings("rawtypes")
    void onUserInfo(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onUserInfoError(ReturnBean returnBean, String errorMessage);

}
