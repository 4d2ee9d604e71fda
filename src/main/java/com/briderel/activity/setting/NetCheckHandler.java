/*
 * Routes diagnostic text posted by worker threads to the views of CheckNetWorkActivity, using the
 * looper of the thread that constructs the handler.
 */
package com.briderel.activity.setting;

import android.os.Handler;
import android.os.Message;

/**
 * 网络诊断结果在主线程显示：what 为 NetCheckHandler 的常量之一，obj 为要显示的文字.
 */
class NetCheckHandler extends Handler {

    /**
     * The what codes are the local IP, then the trace and HTTP results for the S and M servers;
     * each maps to one text view below.
     */
    static final int LOCAL_IP = 0;
    static final int TRACE_S = 1;
    static final int TRACE_M = 2;
    static final int HTTP_S = 3;
    static final int HTTP_M = 4;

    final CheckNetWorkActivity activity;

    NetCheckHandler(CheckNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null obj shows as an empty string, and unknown what values are ignored.
        String text = msg.obj == null ? "" : msg.obj.toString();
        try {
            switch (msg.what) {
                case LOCAL_IP:
                    activity.ipText.setText(text);
                    break;
                case TRACE_S:
                    activity.dnsSText.setText(text);
                    break;
                case TRACE_M:
                    activity.dnsMText.setText(text);
                    break;
                case HTTP_S:
                    activity.httpSText.setText(text);
                    break;
                case HTTP_M:
                    activity.httpMText.setText(text);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
