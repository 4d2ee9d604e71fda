/*
 * Callback that receives nested lists along with an error message, title and code.
 */
package app.lottery.callback;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.LqTeamsInfo;

import java.util.List;

public interface AgainstDataListener {

    @SuppressWarnings("rawtypes")
    void onAgainstDataList(List<List<JCAgainstDataBean>> list, String errorMessage, String errorTitle, String errorCode);

    /**
     * Takes the same error message, title and code as onAgainstDataList, but its nested lists hold
     * LqTeamsInfo rows.
     */
    @SuppressWarnings("rawtypes")
    void onTeamsInfoList(List<List<LqTeamsInfo>> list, String errorMessage, String errorTitle, String errorCode);

}
