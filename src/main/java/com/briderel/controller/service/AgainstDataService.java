/*
 * Loads football and basketball match lists on the shared background executor, groups each list by
 * match day in server order, joins the distinct league names with commas, and delivers groups,
 * leagues, the answer code and the caller's tab to every registered AgainstDataListener. Failures
 * go through notifyFailure with the tab as the tag. Listener calls happen on the worker thread
 * that ran the request, not on the main thread. A listener must be registered before a request
 * finishes to receive its result.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.AgainstDataListener;
import app.lottery.callback.ErrorListener;
import http.HttpCommonInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞彩足球对阵：按比赛日分组交给 AgainstDataListener（第二个参数为联赛名，逗号分隔，供赛事筛选），
 * 第四个参数带回请求的 tab 序号；出错时交给 ErrorListener（第四个参数同为 tab 序号）.
 */
@Singleton
public class AgainstDataService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addAgainstDataListener(AgainstDataListener listener) {
        addListener(listener);
    }

    /**
     * Any object may be registered here; listenersOf later picks it out for each callback
     * interface it implements, so a page implementing ErrorListener that is added here also
     * receives failures.
     */
    public void addCallback(Object listener) {
        addListener(listener);
    }

    public void addErrorCallback(ErrorListener listener) {
        addErrorListener(listener);
    }

    /**
     * Removes the object from both lists, so one call undoes both addCallback and
     * addErrorCallback.
     */
    public void removeCallback(Object listener) {
        removeListener(listener);
        removeErrorListener(listener);
    }

    public void removeErrorCallback(Object listener) {
        removeErrorListener(listener);
    }

    /**
     * This is a singleton, so release clears result and error listeners for every page, not only
     * the caller's; requests already queued still run but find no one to notify.
     */
    public void cancelAll() {
        release();
    }

    /**
     * @param matchDate 比赛日（空为当前在售的全部）
     * @param betType   "01" 单关，"02" 过关
     * @param tab       请求来自的 tab 序号，原样带回
     * @param tabParam  tab 的筛选："1" 热门，"2" 高中奖，空为全部
     */
    public void requestAgainstData(final String matchDate, final String betType, final String tab,
                                   final String tabParam) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getJcAgainstData(matchDate, betType,
                        tabParam));
                if (returnBean == null) {
                    // 没有应答时也通知页面，收起加载框并提示
                    returnBean = new ReturnBean();
                    // With this code isSuccess is false, so the substitute answer takes the
                    // failure branch and reaches the error listeners with the tab.
                    returnBean.setErrorCode("9999");
                    returnBean.setMessage("网络异常，请稍后重试");
                }
                if (isSuccess(returnBean)) {
                    // If parseList yields null, groupByDay and collectLeagues both treat it as an
                    // empty list, so listeners get no groups and an empty league string.
                    List<JCAgainstDataBean> matches = JsonUtils.parseList(returnBean.getResult(),
                            JCAgainstDataBean.class);
                    List<List<JCAgainstDataBean>> groups = groupByDay(matches);
                    String leagues = collectLeagues(matches);
                    for (AgainstDataListener listener : listenersOf(AgainstDataListener.class)) {
                        listener.onAgainstDataList(groups, leagues, returnBean.getErrorCode(), tab);
                    }
                } else {
                    notifyFailure(returnBean, tab);
                }
            }
        });
    }

    /**
     * 竞彩篮球对阵：按比赛日分组交给 onTeamsInfoList（联赛名逗号分隔，tab 序号原样带回）.
     *
     * @param url 对阵地址（普通 "jclq/against?"，金彩 "jclq/gold/against3?"）
     */
    public void fetchAgainstData(final String url, final String betType, final String tab, final String tabParam) {
        execute(new Runnable() {
            @Override
            public void run() {
                // Unlike requestAgainstData, a missing answer is not replaced here: isSuccess is
                // false for null and notifyFailure returns at once on null, so no listener hears
                // of it.
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getJcLqAgainstData(url, betType, tabParam));
                if (isSuccess(returnBean)) {
                    List<LqTeamsInfo> teams = JsonUtils.parseList(returnBean.getResult(), LqTeamsInfo.class);
                    // LinkedHashMap keeps days in first-seen order; teams on days A, B, A give the
                    // groups [A: 2 teams] then [B: 1 team].
                    Map<String, List<LqTeamsInfo>> byDay = new LinkedHashMap<String, List<LqTeamsInfo>>();
                    List<String> leagues = new ArrayList<String>();
                    for (LqTeamsInfo team : teams == null ? new ArrayList<LqTeamsInfo>() : teams) {
                        if (!byDay.containsKey(team.getDay())) {
                            byDay.put(team.getDay(), new ArrayList<LqTeamsInfo>());
                        }
                        byDay.get(team.getDay()).add(team);
                        // Leagues also keep first-seen order, with repeats skipped.
                        if (!leagues.contains(team.getLeague())) {
                            leagues.add(team.getLeague());
                        }
                    }
                    for (AgainstDataListener listener : listenersOf(AgainstDataListener.class)) {
                        // A fresh outer list is built for each listener, but the inner day lists
                        // are the same objects for all listeners.
                        listener.onTeamsInfoList(new ArrayList<List<LqTeamsInfo>>(byDay.values()),
                                android.text.TextUtils.join(",", leagues), returnBean.getErrorCode(), tab);
                    }
                } else {
                    notifyFailure(returnBean, tab);
                }
            }
        });
    }

    /**
     * 按比赛日分组，保持服务器给的先后.
     */
    static List<List<JCAgainstDataBean>> groupByDay(List<JCAgainstDataBean> matches) {
        Map<String, List<JCAgainstDataBean>> byDay = new LinkedHashMap<String, List<JCAgainstDataBean>>();
        if (matches != null) {
            for (JCAgainstDataBean match : matches) {
                // Example: matches m1, m2, m3 on days D1, D2, D1 give [[m1, m3], [m2]]; null input
                // gives an empty list.
                List<JCAgainstDataBean> group = byDay.get(match.getDay());
                if (group == null) {
                    group = new ArrayList<JCAgainstDataBean>();
                    byDay.put(match.getDay(), group);
                }
                group.add(match);
            }
        }
        return new ArrayList<List<JCAgainstDataBean>>(byDay.values());
    }

    /**
     * Distinct non-null league names in first-seen order, joined by commas: leagues A, B, A give
     * "A,B"; null or empty input gives "".
     */
    static String collectLeagues(List<JCAgainstDataBean> matches) {
        List<String> leagues = new ArrayList<String>();
        if (matches != null) {
            for (JCAgainstDataBean match : matches) {
                if (match.getLeague() != null && !leagues.contains(match.getLeague())) {
                    leagues.add(match.getLeague());
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        for (String league : leagues) {
            // A comma goes only before the second and later names, so there is no leading or
            // trailing separator.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(league);
        }
        return builder.toString();
    }
}
