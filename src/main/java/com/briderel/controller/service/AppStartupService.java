/*
 * Startup service, injected as a single shared instance. Each public request method wraps its
 * arguments in a task Runnable and passes it to execute from BaseListenerService. The tasks call
 * back into this class to notify ProgressListener listeners, through onProgressResult for replies
 * and onProgressHide for readiness, or to read the injected fields. The save methods store image
 * metadata in the ShellRW "addInfo" store, under keys built from a fixed prefix plus the image's
 * pagination and, for some keys, its preDownload value.
 */
package com.briderel.controller.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ImageUrl;
import com.briderel.model.ReturnBean;
import com.briderel.util.CacheUtil;
import com.briderel.util.ImageCacheLoader;

import app.lottery.callback.ProgressListener;
import storage.ShellRW;
import http.HttpCommonInterface;
import image.ImageCache;

import java.util.List;

/**
 * 启动页接口
 *
 */
@Singleton
public class AppStartupService extends BaseListenerService<ProgressListener> {

    @Inject
    Context context;
    @Inject
    HttpCommonInterface httpCommonInterface;
    @Inject
    ShellRW shellRW;


    public void registerPushToken(Context context) {
        execute(new DeviceTokenTask(this, context));
    }

    /**
     * Called by the push-token task once its polling ends, whether or not a token was found; null
     * listener entries are skipped.
     */
    final void notifyReady() {
        for(ProgressListener emitter : listeners) {
            if(emitter != null)
                emitter.onProgressHide();
        }
    }

    public void loadConfig(final String tag) {
        execute(new FetchConfigTask(this, tag));
    }

    public void loadUserInfo(String data, final String tag) {
        execute(new FetchUserInfoTask(this, data, tag));
    }

    /**
     * 取一项说明文字/配置（与loadUserInfo相同的请求）.
     */
    public void requestSystemConfig(String key, String tag) {
        // Shares loadUserInfo's path, so the key is sent through requestLaunchInfo and the reply
        // arrives via onProgressResult with this tag.
        loadUserInfo(key, tag);
    }

    public void setListener(ProgressListener listener) {
        addListener(listener);
    }

    public void setProgressListener(ProgressListener listener) {
        addListener(listener);
    }

    public void addProgressListener(ProgressListener listener) {
        addListener(listener);
    }

    public void unregister(ProgressListener listener) {
        removeListener(listener);
    }

    void notifyListeners(ReturnBean bean, String tag) {
        for(ProgressListener emitter : listeners) {
            if(emitter != null)
                emitter.onProgressResult(bean, tag);
        }
    }

    public void syncData(String data, Context ctx) {
        execute(new SyncDataTask(this, ctx, data));
    }

    /**
     * For each non-null entry, writes the replace time, expiry time, image type and file name. The
     * file name is the text after the last '/', e.g. ".../ad/p1.jpg" gives "p1.jpg"; a URL without
     * '/' is kept whole because lastIndexOf returns -1. The try wraps the whole loop, so an
     * exception on one entry, such as a null URL, skips all entries after it.
     */
    void saveImageInfo(List<ImageUrl> imageUrlList) {
        try {
            if (imageUrlList != null) {

                for (ImageUrl imageUrl : imageUrlList) {
                    if (imageUrl != null) {
                        shellRW.write("addInfo", "imgReplaceTime" + imageUrl.getPagination() + imageUrl.getPreDownload(), imageUrl.getReplaceTime());
                        shellRW.write("addInfo", "imgEndTime" + imageUrl.getPagination() + imageUrl.getPreDownload(), imageUrl.getExpireTime());
                        shellRW.write("addInfo", "imageType" + imageUrl.getPagination() + imageUrl.getPreDownload(), imageUrl.getImageType());
                        String url = imageUrl.getUrl();
                        String fileFullName = url.substring(url.lastIndexOf("/") + 1, url.length());
                        shellRW.write("addInfo", "imgName" + imageUrl.getPagination() + imageUrl.getPreDownload(), fileFullName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestBottomIcons(String data, Context ctx) {
        execute(new LoadAppDataTask(this, ctx, data));
    }

    /**
     * Same scheme with "home" prefixes. Only the image-type key appends preDownload, so for the
     * other three keys a later entry with the same pagination overwrites an earlier one.
     */
    final void saveHomeImageInfo(List<ImageUrl> homeImageUrlList) {
        try {
            if (homeImageUrlList != null) {

                for (ImageUrl imageUrl : homeImageUrlList) {
                    if (imageUrl != null) {
                        shellRW.write("addInfo", "homeImgReplaceTime" + imageUrl.getPagination(), imageUrl.getReplaceTime());
                        shellRW.write("addInfo", "homeImgEndTime" + imageUrl.getPagination(), imageUrl.getExpireTime());
                        shellRW.write("addInfo", "homeImageType" + imageUrl.getPagination() + imageUrl.getPreDownload(), imageUrl.getImageType());
                        String url = imageUrl.getUrl();
                        String fileFullName = url.substring(url.lastIndexOf("/") + 1, url.length());
                        shellRW.write("addInfo", "homeImgName" + imageUrl.getPagination(), fileFullName);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Always appends current to array. It then downloads url into beginCache only when no
     * non-empty name in nameArray equals current, so a null or empty nameArray always triggers a
     * download.
     */
    final void recordIfNew(List<String> array, String current, String[] nameArray, String beginCache, String url)
    {
        array.add(current);
        boolean recordIfNew = true;
        if (nameArray != null && nameArray.length > 0) {
            for (int j = 0; j < nameArray.length; j++) {
                if (!TextUtils.isEmpty(nameArray[j])) {
                    if (nameArray[j].equals(current)) {
                        recordIfNew = false;
                        break;
                    }
                } else {
                    continue;
                }
            }
        }
        // 缓存中没有同名文件时才下载
        if (recordIfNew) {
            new ImageCacheLoader(beginCache).download(url);
        }
    }

    /**
     * Same scheme with "homeBottom" prefixes, keyed by pagination only and with no image-type
     * entry.
     */
    final void saveHomeBottomImageInfo(List<ImageUrl> homeImageUrlList) {
        try {
            if (homeImageUrlList != null) {

                for (ImageUrl imageUrl : homeImageUrlList) {
                    if (imageUrl != null) {
                        shellRW.write("addInfo", "homeBottomImgReplaceTime" + imageUrl.getPagination(), imageUrl.getReplaceTime());
                        shellRW.write("addInfo", "homeBottomImgEndTime" + imageUrl.getPagination(), imageUrl.getExpireTime());
                        String url = imageUrl.getUrl();
                        String fileFullName = url.substring(url.lastIndexOf("/") + 1, url.length());
                        shellRW.write("addInfo", "homeBottomImgName" + imageUrl.getPagination(), fileFullName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestTopIcons(String url, Context context) {
        execute(new SyncHomeTask(this, context, url));
    }

    /**
     * Reuses a cached file under beginName when its name matches the URL's file name. The scan
     * deletes each name it passes before the match and stops at the match, so later files survive.
     * For example, with cache [a.png, b.png, c.png] and a url ending in b.png, a.png is deleted,
     * b.png and c.png are kept, and b.png is shown from ImageCache. With no match, every scanned
     * file is deleted and the loader downloads and displays url.
     */
    public void displayImage(ImageView img, String beginName, String url, Context ctx) {
        final String beginCache = CacheUtil.getCachePath(ctx, beginName);
        final String compare = url.substring(url.lastIndexOf("/") + 1, url.length());
        final String[] nameArray = CacheUtil.listFileNames(beginCache);
        boolean recordIfNew = true;
        if (nameArray != null && nameArray.length > 0) {
            for (int j = 0; j < nameArray.length; j++) {
                if (!TextUtils.isEmpty(nameArray[j])) {
                    if (compare.equals(nameArray[j])) {
                        recordIfNew = false;
                        break;
                    }
                }
                // 删除与当前图片不同名的旧缓存文件
                CacheUtil.deleteFile(beginCache + nameArray[j]);
            }
        }
        if (recordIfNew) {
            new ImageCacheLoader(beginCache).display(img, url);
        } else {
            Bitmap cached = ImageCache.getInstance().getBitmap(beginCache + compare);
            // When getBitmap returns null, the view is left as it was.
            if (cached != null) {
                img.setImageBitmap(cached);
            }
        }
    }

    public void fetchLaunchData(Context ctx, String data, String bean) {
        execute(new LaunchDataTask(this, ctx, data, bean));
    }
}
