/*
 * Callback for several analysis updates, each passing a ReturnBean with an error message. The odds
 * update also carries a position, and the base analysis update adds a BaseBean and a LinearLayout.
 */
package app.lottery.callback;

import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;

public interface ZqAnalysisListener {

    @SuppressWarnings("rawtypes")
    void onUpdateOddsDetail(ReturnBean returnBean, String errorMessage, int position);

    @SuppressWarnings("rawtypes")
    void onUpdateZqLiveData(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onUpdateZqBaseAnalysisData(BaseBean baseBean, ReturnBean returnBean, LinearLayout linearLayout, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onUpdateZqAnalysisData(ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onUpdateBiFaRanking(ReturnBean returnBean, String errorMessage);

}
