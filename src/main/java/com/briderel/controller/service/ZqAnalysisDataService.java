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
                ReturnBean returnBean = useCache ? cache.get(mapKey) : null;
                if (returnBean == null) {
                    returnBean = toReturnBean(httpCommonInterface.getJcBaseAnalysis(lottId, mapKey));
                }
                if (isSuccess(returnBean)) {
                    if (TextUtils.isEmpty(returnBean.getValue())) {
                        returnBean.setValue(returnBean.getResult());
                    }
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
}
