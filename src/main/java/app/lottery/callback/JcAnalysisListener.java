/*
 * Callback for analysis results, whole or at a position, plus a rendered variant that carries an
 * LqJCAnalysisBean and a LinearLayout.
 */
package app.lottery.callback;

import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.LqJCAnalysisBean;

public interface JcAnalysisListener {

    @SuppressWarnings("rawtypes")
    void onAnalysisResult(BaseBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onAnalysisResultAt(BaseBean bean, String errorMessage, int position);

    /**
     * The default body does nothing, so implementers only need to override it when they react to
     * errors.
     */
    default void onAnalysisError(BaseBean bean, String errorMessage) {
    }

    @SuppressWarnings("rawtypes")
    void onLqAnalysisRendered(BaseBean bean, LqJCAnalysisBean analysisBean, LinearLayout linearLayout, String errorMessage);

}
