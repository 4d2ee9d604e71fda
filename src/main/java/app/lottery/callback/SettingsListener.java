/*
 * Callback with four settings outcomes: saved, loaded, changed and error. All share the ReturnBean
 * and error-message signature, so only the method called distinguishes them.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface SettingsListener {

    @SuppressWarnings("rawtypes")
    void onSettingsSaved(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onSettingsLoaded(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onSettingsChanged(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onSettingsError(ReturnBean bean, String errorMessage);

}
