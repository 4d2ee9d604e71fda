/*
 * Callback delivering a favorite ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface FavoriteListener {

    @SuppressWarnings("rawtypes")
    void onFavoriteResult(ReturnBean bean, String errorMessage);

}
