/*
 * Callback for market data, delivered as a list of MarketBean items or as a single ReturnBean,
 * each paired with an error message.
 */
package app.lottery.callback;

import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;

import java.util.List;

public interface MarketListener {

    @SuppressWarnings("rawtypes")
    void onMarketList(List<MarketBean> list, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onMarketResult(ReturnBean returnBean, String errorMessage);

    /** 没有营销信息时（投注页可不处理） */
    default void onMarketOrNothing(com.briderel.model.BaseBean bean, String requestCode) {
    }

}
