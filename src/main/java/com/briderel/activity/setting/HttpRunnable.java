/*
 * Checks sServerUrl and then mServerUrl one after the other on the calling thread, each with up to
 * 10 seconds to connect and 10 to read. Each result string is posted to the activity's handler as
 * HTTP_S or HTTP_M.
 */
package com.briderel.activity.setting;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLException;

/**
 * 后台线程：分别请求两个服务器地址，显示页面标题或错误说明.
 */
class HttpRunnable implements Runnable {

    private static final int TIMEOUT_MILLIS = 10000;

    final CheckNetWorkActivity activity;

    HttpRunnable(CheckNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        send(NetCheckHandler.HTTP_S, check(activity.sServerUrl));
        send(NetCheckHandler.HTTP_M, check(activity.mServerUrl));
    }

    private void send(int what, String text) {
        activity.handler.sendMessage(activity.handler.obtainMessage(what, text));
    }

    /**
     * 返回 "HTTP 状态码 标题"；证书错误时为“证书无效”，其它连接错误时为错误信息.
     */
    private String check(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int status = connection.getResponseCode();
            // A status of 400 or above is read from the error stream, which can be null; the body
            // is then taken as empty.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            return "HTTP " + status + " " + activity.extractTitle(body);
        } catch (SSLException e) {
            return activity.extractTitle("证书无效");
        } catch (Exception e) {
            return "连接失败：" + e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            // The body is read in 4096-byte chunks and decoded as UTF-8 whatever charset the
            // server declares; the stream is closed even if reading fails.
            return new String(buffer.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
