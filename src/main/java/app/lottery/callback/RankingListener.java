/*
 * Callback delivering a ranking ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface RankingListener {

    @SuppressWarnings("rawtypes")
    void onRankingResult(ReturnBean bean, String errorMessage);

}
