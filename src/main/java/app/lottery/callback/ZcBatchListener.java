/*
 * Callback delivering ZcBatchCodeBean lists or TeamInfo lists with a message, and reporting errors
 * as an int code with a message.
 */
package app.lottery.callback;

import com.briderel.model.TeamInfo;
import com.briderel.model.ZcBatchCodeBean;

import java.util.List;

public interface ZcBatchListener {

    @SuppressWarnings("rawtypes")
    void onZcBatchCodes(List<ZcBatchCodeBean> list, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onZcTeams(List<TeamInfo> list, String errorMessage);

    void onZcError(int errorCode, String errorMessage);
}
