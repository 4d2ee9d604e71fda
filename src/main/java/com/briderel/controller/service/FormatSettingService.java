/*
 * Fetches the home-page layout tables and routes each reply to one of two single-slot listeners.
 * requestFormatTables and requestUserFormatTable each hand a FormatTableTask to execute. The task
 * then calls deliver, which parses the JSON and picks the track listener for errorCode "0000" or
 * the error listener for anything else. Each slot holds one listener, so calling a setter again
 * replaces the earlier listener.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.TrackListener;
import http.HttpCommonInterface;

/**
 * 首页版式（图标、轮播）配置接口.
 */
@Singleton
public class FormatSettingService extends BaseListenerService<TrackListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * Holds one success listener. While it is null, successful replies are dropped.
     */
    private TrackListener trackListener;
    private ErrorListener errorListener;

    public void setTrackListener(TrackListener trackListener) {
        this.trackListener = trackListener;
    }

    public void setCallback(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void requestFormatTables(final String tag) {
        execute(new FormatTableTask(this, false, tag));
    }

    public void requestUserFormatTable(final String tag) {
        execute(new FormatTableTask(this, true, tag));
    }

    /**
     * 成功交给TrackListener，失败交给ErrorListener.
     */
    void deliver(String response, String tag) {
        ReturnBean returnBean = JsonUtils.fromJson(response, ReturnBean.class);
        // A null ReturnBean takes the error branch, where the message and the code are both
        // reported as empty strings.
        if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
            if (trackListener != null) {
                trackListener.onTrackResult(returnBean, tag);
            }
        } else if (errorListener != null) {
            // The third argument, the request address, is always an empty string here.
            errorListener.errorCallBack(returnBean == null ? "" : returnBean.getMessage(),
                    returnBean == null ? "" : returnBean.getErrorCode(), "", tag);
        }
    }


    public void registerTrackListener(TrackListener trackListener) {
        setTrackListener(trackListener);
    }


    public void getUserFormatTable(String tag) {
        requestUserFormatTable(tag);
    }
}
