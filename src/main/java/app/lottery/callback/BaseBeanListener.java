/*
 * Callback delivering a BaseBean result and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.BaseBean;

public interface BaseBeanListener {

    @SuppressWarnings("rawtypes")
    void onBaseResult(BaseBean baseBean, String errorMessage);

}
