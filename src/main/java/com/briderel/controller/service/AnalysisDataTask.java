/*
 * Loads analysis data for one event and lot number on the owner's executor, and reports a parsed
 * JCAnalysisBean or an error to the owning AnalysisService. It reads the owner's cache first and
 * falls back to the network. The cache key is event followed by lotNo. Only replies whose error
 * code is "0000" are written back, so the cache holds only successful payloads. Every failure is
 * reported through notifyError with "dataAnalysisJcz", "-1" and the caller's tag.
 */
package com.briderel.controller.service;

import com.briderel.model.JCAnalysisBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;
import com.briderel.util.NetworkUtil;

class AnalysisDataTask implements Runnable {
    final AnalysisService owner;
    final String event;
    final String lotNo;
    final boolean forceRefresh;
    final String tag;
    final String playType;
    final String extraParam;

    AnalysisDataTask(AnalysisService owner, String event, String lotNo, boolean forceRefresh, String tag, String playType, String extraParam) {
        this.owner = owner;
        this.event = event;
        this.lotNo = lotNo;
        this.forceRefresh = forceRefresh;
        this.tag = tag;
        this.playType = playType;
        this.extraParam = extraParam;
    }

    @Override
    public void run() {
        try {
            LogUtil.debug("yyy","=getAnalysisData=event="+event+"==lotNo="+lotNo);
            String dataAnalysis = null;
            // forceRefresh skips the cache read, so the request always goes to the server; a
            // successful reply still overwrites the cached entry.
            if (!forceRefresh) {
                dataAnalysis = owner.dbHelper.getCache(event + lotNo);
            }
            // A null or whitespace-only cache value counts as a miss. When offline, the task
            // reports the network-disconnected message and returns before any parsing.
            if (dataAnalysis == null || "".equals(dataAnalysis.trim())) {
                if(NetworkUtil.isConnected(owner.context)) {
                    dataAnalysis = owner.mHttpCommonInterface.getAnalysisData( event, playType, extraParam, lotNo);
                } else {
                    owner.notifyError("dataAnalysisJcz", "-1", "网络已断开，请检查网络设置", tag);
                    return;
                }
            }

            // The payload is parsed twice: as ReturnBean to check the error code, then as
            // JCAnalysisBean for the result. An empty reply gives the no-analysis-data message
            // instead.
            if (dataAnalysis != null && !"".equals(dataAnalysis.trim())) {
                ReturnBean returnBean = JsonUtils.fromJson(dataAnalysis, ReturnBean.class);
                if ("0000".equals(returnBean.getErrorCode())) {
                    if (owner.dbHelper != null) {
                        owner.dbHelper.saveCache(event + lotNo, dataAnalysis);
                    }
                    JCAnalysisBean jcAnalysisBean = JsonUtils.fromJson(dataAnalysis, JCAnalysisBean.class);
                    owner.notifyResult(jcAnalysisBean, tag);
                } else {
                    owner.notifyError("dataAnalysisJcz", "-1", "网络异常", tag);
                }
            } else {
                owner.notifyError("dataAnalysisJcz", "-1", "暂无分析数据", tag);
            }

        } catch (Exception e) {
            owner.notifyError("dataAnalysisJcz", "-1", "网络异常", tag);
            e.printStackTrace();
        }
    }
}
