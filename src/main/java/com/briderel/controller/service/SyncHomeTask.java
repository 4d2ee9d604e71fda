/*
 * Fetches the home-page top images on a background task and hands them to the owning
 * AppStartupService. It calls getStartImages with the stored url and parses the reply into a
 * ReturnBean. It then reads the "imageList" array from the result as ImageUrl items and passes
 * them to saveHomeImageInfo.
 */
package com.briderel.controller.service;

import android.content.Context;

import com.briderel.model.ImageUrl;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import java.util.List;

/**
 * 同步首页顶部图片的显示信息.
 */
class SyncHomeTask implements Runnable {

    final AppStartupService owner;
    final Context context;
    final String url;

    SyncHomeTask(AppStartupService owner, Context context, String url) {
        this.owner = owner;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getStartImages(url), ReturnBean.class);
            // A null bean from an unparseable reply, or any code other than "0000", leaves the
            // saved images untouched. A parse or network exception is printed below and also saves
            // nothing.
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                List<ImageUrl> imageUrlList = JsonUtils.parseList(returnBean.getResult(), ImageUrl.class, "imageList");
                owner.saveHomeImageInfo(imageUrlList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
