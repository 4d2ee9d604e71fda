/*
 * Adds no behavior to UrlConnectionDownloader; constructing it only supplies the Context the
 * parent needs.
 */
package com.briderel.util;

import android.content.Context;

import com.squareup.picasso.UrlConnectionDownloader;

/**
 * Picasso的图片下载器，带磁盘缓存.
 */
public class ImageDownloader extends UrlConnectionDownloader {

    public ImageDownloader(Context context) {
        super(context);
    }
}
