/*
 * Callback delivering a personal-info ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface PersonalInfoListener {

    @SuppressWarnings("rawtypes")
    void updatePersonalInfo(ReturnBean returnBean, String errorMessage);

}
