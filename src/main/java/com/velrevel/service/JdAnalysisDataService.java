/*
 * Each requestAnalysisData call starts its own thread and posts the command with lottId "6" and
 * the event through HttpCommonInterface.post, then parses the body into a JdReturnBean. A missing
 * bean or any code other than "0000" goes to the error listener and stops there. Otherwise the
 * method name and dataKey choose which Jd bean wraps the result, and that bean, carrying the
 * server's code and message, goes to the data listener with the caller's tag. Both listeners are
 * called on that worker thread.
 */
package com.velrevel.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.util.JsonUtils;
import com.velrevel.model.JdBaseBean;
import com.velrevel.model.JdJCAnalysisBean;
import com.velrevel.model.JdJCAnalysisDataBean;
import com.velrevel.model.JdJCAnalysisItemBean;
import com.velrevel.model.JdJcOuYaBean;
import com.velrevel.model.JdOuYaDataBean;
import com.velrevel.model.JdReturnBean;

import android.content.Context;

import http.HttpCommonInterface;
import listener.AnalysisDataListener;
import listener.ListDataListener;

/**
 * 推荐模块足球分析页的数据：按请求标识取服务器的足球分析选项卡（getAgainstData、getOuPeiData、
 * getYaPanData、getMatchData、getProfitLoss），换成 Jd 应答，在请求线程上交给 AnalysisDataListener；
 * 出错交给 ListDataListener.
 */
public class JdAnalysisDataService {

    private final Context context;
    private final AnalysisDataListener dataListener;
    private final ListDataListener errorListener;

    public JdAnalysisDataService(Context context, AnalysisDataListener dataListener, ListDataListener errorListener) {
        // Only the application context is kept, so the worker thread does not hold on to the
        // caller's context while the request runs.
        this.context = context.getApplicationContext();
        this.dataListener = dataListener;
        this.errorListener = errorListener;
    }

    /**
     * @param method    服务器命令
     * @param dataKey   结果里取的列表（为空时取整个结果）
     * @param eventInfo 比赛日 + 编号
     * @param tag       请求标识，随结果带回
     */
    public void requestAnalysisData(final String method, final String dataKey, final String eventInfo, final String tag, boolean showDialog) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = HttpCommonInterface.post(context, method, "lottId", "6", "event", eventInfo);
                JdReturnBean returnBean = JsonUtils.fromJson(body, JdReturnBean.class);
                // A failed connection still parses, because post returns the network-error
                // envelope: the listener then gets code "9999" and that envelope's message. Only a
                // null bean gets the empty code and the fixed text.
                if (returnBean == null || !"0000".equals(returnBean.getErrorCode())) {
                    errorListener.errorCallBack(method, body, returnBean == null ? "" : returnBean.getErrorCode(),
                            returnBean == null ? "网络异常，请稍后重试" : returnBean.getMessage());
                    return;
                }
                JdBaseBean bean;
                if ("getAgainstData".equals(method)) {
                    JdJCAnalysisDataBean data = JSON.parseObject(returnBean.getResult(), JdJCAnalysisDataBean.class);
                    // The same result text is parsed a second time, as a JdJCAnalysisItemBean, and
                    // attached as the schedule.
                    data.setSchedule(JSON.parseObject(returnBean.getResult(), JdJCAnalysisItemBean.class));
                    bean = new JdJCAnalysisBean();
                    ((JdJCAnalysisBean) bean).setResult(data);
                } else if (dataKey != null) {
                    bean = new JdJcOuYaBean();
                    // For any other command that has a dataKey, the array stored under that key
                    // inside result is read as text and becomes a list of JdOuYaDataBean.
                    JSONObject result = JSON.parseObject(returnBean.getResult());
                    ((JdJcOuYaBean) bean).setResult(JSON.parseArray(result.getString(dataKey), JdOuYaDataBean.class));
                } else {
                    bean = new JdBaseBean();
                }
                bean.setErrorCode(returnBean.getErrorCode());
                bean.setMessage(returnBean.getMessage());
                dataListener.onUpdateAnalysisData(bean, tag);
            }
        }).start();
    }
}
