/*
 * Gives the customer-service SDK an image loader that uses Picasso with the context held in
 * SupportConfig.
 */
package com.briderel.util;

import android.graphics.Bitmap;

import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.squareup.picasso.Picasso;

/**
 * 在线客服加载图片：交给Picasso.
 */
public class UnicornConfigProvider implements UnicornImageLoader {

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // Picasso's get() blocks the calling thread, so this must not run on the main thread; any
        // exception turns into a null bitmap.
        try {
            return Picasso.with(SupportConfig.context).load(uri).get();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        // loadImage runs the same blocking load on the caller's thread and tells the listener
        // right away, passing a null cause on failure.
        Bitmap bitmap = loadImageSync(uri, width, height);
        if (listener != null) {
            if (bitmap != null) {
                listener.onLoadComplete(bitmap);
            } else {
                listener.onLoadFailed(null);
            }
        }
    }
}
