/*
 * Callback covering nine home-screen sections, from banner through footer. Each section has its
 * own method, and all take the same ReturnBean and error-message pair. Because the signatures
 * match, only the method that is called tells the sections apart.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface HomeListener {

    @SuppressWarnings("rawtypes")
    void onHomeBanner(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeNotice(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeNews(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeActivity(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeRecommend(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeFeature(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeRanking(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeLottery(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onHomeFooter(ReturnBean bean, String errorMessage);

}
