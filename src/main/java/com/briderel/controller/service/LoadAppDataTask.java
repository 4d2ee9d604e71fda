/*
 * Runnable for AppStartupService that fetches the start images. On errorCode "0000" it parses the
 * "imageList" entry of the result into ImageUrl objects and passes them to
 * saveHomeBottomImageInfo.
 */
package com.briderel.controller.service;

import android.content.Context;

import com.briderel.model.ImageUrl;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import java.util.List;

/**
 * 同步首页底部图片的显示信息.
 */
class LoadAppDataTask implements Runnable {

    final AppStartupService owner;
    final Context context;
    final String data;

    LoadAppDataTask(AppStartupService owner, Context context, String data) {
        this.owner = owner;
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getStartImages(data), ReturnBean.class);
            // Any other outcome, a null reply included, leaves the saved image info as it was and
            // notifies nobody.
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                List<ImageUrl> imageUrlList = JsonUtils.parseList(returnBean.getResult(), ImageUrl.class, "imageList");
                owner.saveHomeBottomImageInfo(imageUrlList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
