/*
 * Downloads images over HTTP into one cache directory on AsyncTask's thread pool. download and
 * load only save the file; display and loadImage also decode the saved file through ImageCache and
 * show it in the ImageView on the main thread. By default the file name is the text after the last
 * slash of the address, so two addresses ending the same way share one file and the later download
 * overwrites it.
 */
package com.briderel.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import image.ImageCache;

/**
 * 把网络图片下载到指定缓存目录，文件名取地址最后一段.
 */
public class ImageCacheLoader {

    /**
     * The directory must already exist; save doesn't create it, so the write fails and save
     * returns null.
     */
    private final String cachePath;

    public ImageCacheLoader(String cachePath) {
        this.cachePath = cachePath;
    }

    public void download(String url) {
        // For ".../img/b.png" the name is "b.png"; an address with no slash uses the whole string,
        // and one ending in a slash gives an empty name.
        load(url, url.substring(url.lastIndexOf("/") + 1));
    }

    /**
     * 下载并以fileName保存.
     */
    public void load(String url, String fileName) {
        // THREAD_POOL_EXECUTOR lets several downloads run in parallel instead of waiting in
        // AsyncTask's serial queue.
        new DownloadTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, fileName);
    }

    public void loadImage(ImageView imageView, String url) {
        display(imageView, url);
    }

    public void display(ImageView imageView, String url) {
        new DownloadTask(imageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url,
                url.substring(url.lastIndexOf("/") + 1));
    }

    /**
     * @return 保存后的文件路径，失败时为null
     */
    String save(String url, String fileName) {
        HttpURLConnection connection = null;
        try {
            File file = new File(cachePath, fileName);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 returns null before the file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // disconnect runs on every path, including early returns and exceptions.
                connection.disconnect();
            }
        }
    }

    private class DownloadTask extends AsyncTask<String, Void, String> {

        private final ImageView imageView;

        DownloadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread; params are always the address, then the file name.
            return save(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String path) {
            // Runs on the main thread; a failed download (null path) or a save-only task leaves
            // the view unchanged.
            if (imageView != null && path != null) {
                Bitmap bitmap = ImageCache.getInstance().getBitmap(path);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
