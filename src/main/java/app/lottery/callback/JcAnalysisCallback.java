/*
 * Callback for Jc analysis results, delivered whole, at a list position, as an error, or together
 * with a LinearLayout.
 */
package app.lottery.callback;

import android.widget.LinearLayout;

import com.briderel.model.BaseBean;
import com.briderel.model.JCAnalysisBean;

public interface JcAnalysisCallback {

    @SuppressWarnings("rawtypes")
    void onJcAnalysisResult(BaseBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onJcAnalysisResultAt(BaseBean bean, String errorMessage, int position);

    void onJcAnalysisError(BaseBean bean, String errorMessage);

    /**
     * Passes the JCAnalysisBean along with the BaseBean and the LinearLayout it concerns, so the
     * implementer gets both beans and the target layout in one call.
     */
    @SuppressWarnings("rawtypes")
    void onJcAnalysisRendered(BaseBean bean, JCAnalysisBean analysisBean, LinearLayout linearLayout, String errorMessage);

}
