/*
 * Callback for several query kinds: bet records as a page or a list, track records, account
 * details and track details. Each arrives as a list with a ReturnBean and a message, and there are
 * also generic result, error and failure paths.
 */
package app.lottery.callback;

import com.briderel.model.AccountDetailQureyBean;
import com.briderel.model.BetQueryBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.TrackListDetailBean;
import com.briderel.model.TrackQueryBean;

import java.util.List;

public interface QueryListener {

    @SuppressWarnings("rawtypes")
    void onQueryFailed(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onBetQueryPage(List<BetQueryBean> list, ReturnBean returnBean, String errorMessage);

    void onBetQueryList(List<BetQueryBean> list, ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onTrackQueryList(List<TrackQueryBean> list, ReturnBean returnBean, String errorMessage);

    void onQueryResult(ReturnBean returnBean, String errorMessage);

    void onQueryError(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onAccountDetailList(List<AccountDetailQureyBean> list, ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onTrackDetailList(List<TrackListDetailBean> list, ReturnBean returnBean, String errorMessage);

}
