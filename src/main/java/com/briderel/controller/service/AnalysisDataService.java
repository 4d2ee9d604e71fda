/*
 * Fetches one basketball match analysis on the background executor, copies the code and message
 * from the raw answer into a new LqJCAnalysisBean and parses its result into the Result type, then
 * hands it to every JcAnalysisListener together with the bean, layout and requestCode passed in.
 * The layout is only carried through; listeners receive it on the worker thread.
 */
package com.briderel.controller.service;

import android.widget.LinearLayout;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.BaseBean;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.JcAnalysisListener;
import http.HttpCommonInterface;

/**
 * 竞彩篮球单场分析：结果连同请求时的对阵与面板交给 JcAnalysisListener.onLqAnalysisRendered；
 * 出错交给 ErrorListener，第四个参数为 requestCode.
 */
@Singleton
public class AnalysisDataService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addAnalysisListener(JcAnalysisListener listener) {
        addListener(listener);
    }

    public void addErrorCallback(ErrorListener listener) {
        addErrorListener(listener);
    }

    /**
     * Removes the object from both the result and the error lists in one call.
     */
    public void removeCallback(Object listener) {
        removeListener(listener);
        removeErrorListener(listener);
    }

    /**
     * @param bean        发起请求的对阵，原样带回
     * @param layout      要填充的面板，原样带回
     * @param requestCode 请求标识，原样带回
     * @param matchId     对阵标识 day + teamId
     */
    public void fetchAnalysis(final BaseBean bean, final LinearLayout layout, final String requestCode,
                              final String matchId) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getJcLqAnalysis(matchId));
                if (isSuccess(returnBean)) {
                    // The bean is filled field by field: code and message come straight from the
                    // answer, and result is parsed separately into LqJCAnalysisBean.Result.
                    LqJCAnalysisBean analysis = new LqJCAnalysisBean();
                    analysis.setErrorCode(returnBean.getErrorCode());
                    analysis.setMessage(returnBean.getMessage());
                    analysis.setResult(JsonUtils.parseObject(returnBean.getResult(), LqJCAnalysisBean.Result.class));
                    for (JcAnalysisListener listener : listenersOf(JcAnalysisListener.class)) {
                        listener.onLqAnalysisRendered(bean, analysis, layout, requestCode);
                    }
                } else {
                    // A null answer stops silently inside notifyFailure; any other non-"0000" code
                    // reaches the error listeners with requestCode as the tag.
                    notifyFailure(returnBean, requestCode);
                }
            }
        });
    }
}
