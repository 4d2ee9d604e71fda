/*
 * Runs on a worker thread: fetches the startup image list and stops on any reply not coded "0000".
 * It then stores the list through the owner and, for each image, picks a cache directory and hands
 * the file name, the existing names and the URL to owner.recordIfNew. Any exception, including one
 * from a malformed reply, prints its trace and ends the sync.
 */
package com.briderel.controller.service;

import android.content.Context;

import com.briderel.model.ImageUrl;
import com.briderel.model.ReturnBean;
import com.briderel.util.CacheUtil;
import com.briderel.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步启动页图片：保存每张图片的显示时间，缓存里没有的图片下载到启动页读取的目录.
 */
class SyncDataTask implements Runnable {

    final AppStartupService owner;
    final Context context;
    final String data;

    SyncDataTask(AppStartupService owner, Context context, String data) {
        this.owner = owner;
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            ReturnBean returnBean = JsonUtils.fromJson(owner.httpCommonInterface.getStartImages(data), ReturnBean.class);
            if (returnBean == null || !"0000".equals(returnBean.getErrorCode())) {
                return;
            }
            // The list is read from the imageList field of result.
            List<ImageUrl> imageUrlList = JsonUtils.parseList(returnBean.getResult(), ImageUrl.class, "imageList");
            // Called before the null check, so the owner receives the list even when none was
            // parsed.
            owner.saveImageInfo(imageUrlList);
            if (imageUrlList != null) {
                List<String> names = new ArrayList<String>();
                for (ImageUrl imageUrl : imageUrlList) {
                    // 第一张图片缓存在startImage/first，第二张在image
                    String cachePath = CacheUtil.getCachePath(context,
                            "first".equals(imageUrl.getPagination()) ? "/startImage/first/" : "/image/");
                    String url = imageUrl.getUrl();
                    // The file name is the text after the last slash; for example, .../img/b.png
                    // gives b.png. names accumulates across the loop, and the directory is listed
                    // again for each image.
                    owner.recordIfNew(names, url.substring(url.lastIndexOf("/") + 1),
                            CacheUtil.listFileNames(cachePath), cachePath, url);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
