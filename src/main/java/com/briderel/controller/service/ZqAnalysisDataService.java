/*
 * Loads football match analysis data on background tasks and caches successful replies in one map.
 * The expanded panel keys its entries by the caller's mapKey, while the analysis tabs use the
 * command|lottId|event key built in answer. Each tab request also records its command and
 * arguments in lastRequests under its requestCode, so refetch can repeat the last call, for
 * example when polling live data. Success goes to ZqAnalysisListener methods and failure to
 * notifyFailure; release empties both maps but leaves listeners registered.
 */
package com.briderel.controller.service;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.BaseBean;
import com.briderel.model.ReturnBean;

import app.lottery.callback.ZqAnalysisListener;
import http.HttpCommonInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞彩足球单场分析：选号列表里展开的分析面板的数据（交锋、战绩、平均赔率、投注比例）.
 * 结果放在应答的 value 里交给 ZqAnalysisListener.onUpdateZqBaseAnalysisData，连同请求时的对阵与面板；
 * useCache 为 true 时同一 mapKey 只请求一次. 出错交给 ErrorListener，第四个参数为 requestCode.
 */
@Singleton
public class ZqAnalysisDataService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * Holds successful replies only: panel entries under mapKey, tab entries under
     * command|lottId|event. release clears it.
     */
    private final Map<String, ReturnBean> cache = new HashMap<String, ReturnBean>();

    public void addAnalysisListener(ZqAnalysisListener listener) {
        addListener(listener);
    }

    public void addZqAnalysisListener(ZqAnalysisListener listener) {
        addListener(listener);
    }

    public void addCallback(Object listener) {
        addListener(listener);
    }

    /**
     * Drops the object from both lists. The removeListener override below already removes error
     * listeners too, so the second call repeats that removal.
     */
    public void removeCallback(Object listener) {
        removeListener(listener);
        removeErrorListener(listener);
    }

    /**
     * @param bean        发起请求的对阵，原样带回
     * @param bodyLayout  要填充的面板，原样带回
     * @param requestCode 请求标识，原样带回
     * @param lottId      分析的彩种类别（竞彩足球为 AppConstants.codeSix）
     * @param mapKey      对阵标识 day + teamId
     */
    public void requestAnalysisData(final BaseBean bean, final LinearLayout bodyLayout, final String requestCode,
                                    final String lottId, final String mapKey, final boolean useCache) {
        execute(new Runnable() {
            @Override
            public void run() {
                // With useCache false the cache is not read, but a successful reply is still
                // stored. For example, a first call with useCache false fetches and stores the
                // reply, and a later call with useCache true for the same mapKey sends no request.
                ReturnBean returnBean = useCache ? cache.get(mapKey) : null;
                if (returnBean == null) {
                    returnBean = toReturnBean(httpCommonInterface.getJcBaseAnalysis(lottId, mapKey));
                }
                if (isSuccess(returnBean)) {
                    // Listeners read the data from value, so an empty value is filled from result
                    // before the bean is cached.
                    if (TextUtils.isEmpty(returnBean.getValue())) {
                        returnBean.setValue(returnBean.getResult());
                    }
                    // The same bean object is cached and handed to listeners, so a listener that
                    // modifies it also changes what later cache hits return.
                    cache.put(mapKey, returnBean);
                    for (ZqAnalysisListener listener : listenersOf(ZqAnalysisListener.class)) {
                        listener.onUpdateZqBaseAnalysisData(bean, returnBean, bodyLayout, requestCode);
                    }
                } else {
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }

    public void requestBaseAnalysis(BaseBean bean, LinearLayout bodyLayout, String requestCode, String lottId,
                                    String mapKey, boolean useCache) {
        requestAnalysisData(bean, bodyLayout, requestCode, lottId, mapKey, useCache);
    }

    public void requestBaseAnalysisData(BaseBean bean, LinearLayout bodyLayout, String requestCode, String lottId,
                                        String mapKey, boolean useCache) {
        requestAnalysisData(bean, bodyLayout, requestCode, lottId, mapKey, useCache);
    }

    // ---- 分析页（ZqAnalysisActivity）：各选项卡的数据，结果交给 onUpdateZqAnalysisData / onUpdateZqLiveData，
    // 出错交给 ErrorListener（第四个参数为 requestCode） ----

    /** 每个请求名最近一次的参数（彩种类别、对阵），直播轮询时按它重新请求. */
    private final Map<String, String[]> lastRequests = new HashMap<String, String[]>();

    /** 对阵（交锋、战绩、阵容、伤停）. */
    public void fetchData(String requestCode, String lottId, String event, boolean forceRefresh) {
        fetchAnalysis("getAgainstData", requestCode, lottId, event, forceRefresh);
    }

    /** 赛事（联赛图表、积分榜）. */
    public void fetchMatchData(String requestCode, String lottId, String event, boolean forceRefresh) {
        fetchAnalysis("getMatchData", requestCode, lottId, event, forceRefresh);
    }

    /** 欧赔（赔率、凯利）. */
    public void fetchOuPeiData(String requestCode, String lottId, String event, boolean forceRefresh) {
        fetchAnalysis("getOuPeiData", requestCode, lottId, event, forceRefresh);
    }

    /** 亚盘（让球、凯利、大小球、欧亚变盘）. */
    public void fetchYaPanData(String requestCode, String lottId, String event, boolean forceRefresh) {
        fetchAnalysis("getYaPanData", requestCode, lottId, event, forceRefresh);
    }

    /** 盈亏（必发）. */
    public void fetchProfitData(String requestCode, String lottId, String event, boolean forceRefresh) {
        fetchAnalysis("getProfitLoss", requestCode, lottId, event, forceRefresh);
    }

    /** 文字直播与技术统计，不走缓存. */
    public void fetchLiveData(final String requestCode, final String lottId, final String event) {
        // Recorded before the task runs, so refetch can repeat the request even if this attempt
        // fails.
        lastRequests.put(requestCode, new String[]{"getLiveData", lottId, event});
        execute(new Runnable() {
            @Override
            public void run() {
                // forceRefresh is always true here, so live data never comes from the cache,
                // though answer still stores a successful reply under its key.
                ReturnBean returnBean = answer("getLiveData", lottId, event, true);
                if (!isSuccess(returnBean)) {
                    notifyFailure(returnBean, requestCode);
                    return;
                }
                for (ZqAnalysisListener listener : listenersOf(ZqAnalysisListener.class)) {
                    listener.onUpdateZqLiveData(returnBean, requestCode);
                }
            }
        });
    }

    /** 再发一次该请求名最近的请求（不读缓存）；没发过则不做. */
    public void refetch(String requestCode) {
        // Keyed by requestCode, so a second request with the same code replaces what gets
        // replayed.
        String[] last = lastRequests.get(requestCode);
        if (last == null) {
            return;
        }
        // Live requests go back through fetchLiveData. Other commands go through fetchAnalysis
        // with forceRefresh true, so a replay always reaches the network and refreshes the cached
        // entry.
        if ("getLiveData".equals(last[0])) {
            fetchLiveData(requestCode, last[1], last[2]);
        } else {
            fetchAnalysis(last[0], requestCode, last[1], last[2], true);
        }
    }

    /** 某家公司的赔率变化（dataType：standardDetail 欧赔、letGoalDetail 让球、sizeDetail 大小球），结果交给 onUpdateOddsDetail. */
    public void fetchOddsDetail(final String dataType, final String lottId, final String event, final String companyId, final int position) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Every reply, successful or not, goes to listeners along with dataType and
                // position, so the page knows which row and detail type to fill. Nothing is
                // cached.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getOddsDetail(dataType, lottId, event, companyId));
                for (ZqAnalysisListener listener : listenersOf(ZqAnalysisListener.class)) {
                    listener.onUpdateOddsDetail(returnBean, dataType, position);
                }
            }
        });
    }

    /** 必发成交排行（pageNo 从 1 起），结果交给 onUpdateBiFaRanking. */
    public void fetchBiFaRanking(final String requestCode, final String lottId, final String event, final int pageNo) {
        execute(new Runnable() {
            @Override
            public void run() {
                // pageNo is sent as its decimal string. As with odds detail, every reply reaches
                // listeners without a success check and without caching.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getBiFaRanking(lottId, event, String.valueOf(pageNo)));
                for (ZqAnalysisListener listener : listenersOf(ZqAnalysisListener.class)) {
                    listener.onUpdateBiFaRanking(returnBean, requestCode);
                }
            }
        });
    }

    private void fetchAnalysis(final String command, final String requestCode, final String lottId, final String event,
                               final boolean forceRefresh) {
        // Recorded under requestCode before the task is queued, so refetch can later replay it
        // with forceRefresh true.
        lastRequests.put(requestCode, new String[]{command, lottId, event});
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = answer(command, lottId, event, forceRefresh);
                if (!isSuccess(returnBean)) {
                    notifyFailure(returnBean, requestCode);
                    return;
                }
                for (ZqAnalysisListener listener : listenersOf(ZqAnalysisListener.class)) {
                    listener.onUpdateZqAnalysisData(returnBean, requestCode);
                }
            }
        });
    }

    /** 不强制刷新时同一命令、同一对阵只请求一次（之后读缓存）；成功的应答 value 为 result. */
    private ReturnBean answer(String command, String lottId, String event, boolean forceRefresh) {
        // For example, command getOuPeiData, lottId L and event E give "getOuPeiData|L|E". The
        // separator keeps lottId "1" with event "23" apart from lottId "12" with event "3".
        String key = command + "|" + lottId + "|" + event;
        ReturnBean returnBean = forceRefresh ? null : cache.get(key);
        if (returnBean == null) {
            returnBean = toReturnBean(httpCommonInterface.getAnalysis(command, lottId, event));
            // Only successful replies are cached, so a failure is retried on the next call. Here
            // value is always overwritten with result, while the panel path only fills an empty
            // value.
            if (isSuccess(returnBean)) {
                returnBean.setValue(returnBean.getResult());
                cache.put(key, returnBean);
            }
        }
        return returnBean;
    }

    /** 单例由多个页面共用：页面退出时只清掉缓存，各页面自己注销监听. */
    @Override
    public void release() {
        // Listeners stay registered; each page removes its own through removeCallback or
        // removeListener.
        cache.clear();
        lastRequests.clear();
    }

    @Override
    public void removeListener(Object listener) {
        // Also removes the object from the error listeners, so one call detaches a page from both
        // lists.
        super.removeListener(listener);
        removeErrorListener(listener);
    }
}
