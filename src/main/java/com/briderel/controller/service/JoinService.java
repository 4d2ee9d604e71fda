/*
 * Requests group-buy plan lists and group-buy details, parses the result JSON into beans and
 * passes them to every JoinDetailListener among the inherited listeners. Several add and remove
 * methods are aliases for the same addListener and removeListener pair. addCallback accepts any
 * object, so what an object receives depends only on the listener interfaces it implements.
 * Failures go to notifyFailure, tagged with the lot number for lists and with the hemai id for
 * details.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.JoinDetailListener;
import http.HttpCommonInterface;

import java.util.List;

/**
 * 合买：方案列表（分页，totalPage 在应答中）与合买详情，交给 JoinDetailListener；出错交给 ErrorListener.
 */
@Singleton
public class JoinService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void addJoinDetailListener(JoinDetailListener listener) {
        addListener(listener);
    }

    public void addJoinListener(JoinDetailListener listener) {
        addListener(listener);
    }

    /**
     * Any object is accepted. listenersOf later decides, by interface, which callbacks the object
     * receives.
     */
    public void addCallback(Object listener) {
        addListener(listener);
    }

    public void addErrorCallback(ErrorListener listener) {
        addErrorListener(listener);
    }

    /**
     * Leaves the object's error-listener registration in place. Use removeCallback to detach both.
     */
    public void removeJoinListener(Object listener) {
        removeListener(listener);
    }

    public void removeCallback(Object listener) {
        removeListener(listener);
        removeErrorListener(listener);
    }

    /**
     * 合买方案列表；sortField/sortOrder 为排序，channel 为列表来源.
     */
    public void requestJoinList(final String pageNo, final String pageSize, final String lotNo, final String sortField,
                                final String sortOrder, final String channel) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getHeMaiList(pageNo, pageSize, lotNo,
                        sortField, sortOrder, channel));
                if (isSuccess(returnBean)) {
                    // The list is parsed once, and every listener receives the same instance, so a
                    // listener that changes it affects the listeners after it.
                    List<HeMaiInfoBean> list = JsonUtils.parseList(returnBean.getResult(), HeMaiInfoBean.class);
                    for (JoinDetailListener listener : listenersOf(JoinDetailListener.class)) {
                        listener.onHemaiInfoList(list, returnBean);
                    }
                } else {
                    // lotNo takes the request-code position, so the error callback carries the lot
                    // number rather than a caller-chosen code.
                    notifyFailure(returnBean, lotNo);
                }
            }
        });
    }

    /**
     * Alias that forwards the same arguments to requestJoinList.
     */
    public void fetchHeMai(String pageNo, String pageSize, String lotNo, String sortField, String sortOrder,
                           String channel) {
        requestJoinList(pageNo, pageSize, lotNo, sortField, sortOrder, channel);
    }

    /**
     * 合买详情；结果回调的第二个参数带回 hemaiId.
     */
    public void queryJoinDetail(final String hemaiId, final String userNo) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.queryJoinDetail(hemaiId, userNo));
                if (isSuccess(returnBean)) {
                    JoinDetatilBean bean = JsonUtils.parseObject(returnBean.getResult(), JoinDetatilBean.class);
                    for (JoinDetailListener listener : listenersOf(JoinDetailListener.class)) {
                        listener.onJoinDetail(bean, hemaiId);
                    }
                } else if (returnBean != null) {
                    for (JoinDetailListener listener : listenersOf(JoinDetailListener.class)) {
                        listener.onJoinDetailError(returnBean);
                    }
                    notifyFailure(returnBean, hemaiId);
                }
            }
        });
    }
}
