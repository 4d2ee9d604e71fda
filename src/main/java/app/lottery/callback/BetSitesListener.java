/*
 * Callback delivering a list of LotteryBetSitesBean entries and an error message.
 */
package app.lottery.callback;

import com.briderel.model.LotteryBetSitesBean;

import java.util.List;

public interface BetSitesListener {

    @SuppressWarnings("rawtypes")
    void onBetSites(List<LotteryBetSitesBean> list, String errorMessage);

}
