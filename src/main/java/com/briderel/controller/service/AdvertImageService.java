/*
 * Both request methods queue the same AdvertImageTask through execute and pass this service along,
 * so the task can use the injected HTTP interface; tag and type are forwarded unchanged.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import app.lottery.callback.BetOrderListener;
import http.HttpCommonInterface;

/**
 * 首页轮播与营销图片：result 为 {"Advert":[ImageUrl...],"Marketing":[ImageUrl...]}.
 */
@Singleton
public class AdvertImageService extends BaseListenerService<BetOrderListener> {

    @Inject
    HttpCommonInterface httpCommonInterface;

    public void requestAdvertImages(String tag, String type) {
        execute(new AdvertImageTask(this, tag, type));
    }

    public void requestMarketingImages(String tag, String type) {
        execute(new AdvertImageTask(this, tag, type));
    }
}
