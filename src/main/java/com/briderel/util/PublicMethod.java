package com.briderel.util;

import android.content.Context;
import android.os.AsyncTask;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;

import http.HttpCommonInterface;
import storage.ShellRW;

/**
 * 各页面共用的方法.
 */
@Singleton
public class PublicMethod {

    @Inject
    private Context context;
    @Inject
    private ShellRW shellRW;
    @Inject
    private HttpCommonInterface httpCommonInterface;

    private UserBean userBean;
    private int screenWidth;

    public void init() {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 取服务器时间，保存与本机时间的差（毫秒）.
     */
    public void syncServerTime() {
        new ServerTimeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void saveUserInfo(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserInfo() {
        return userBean;
    }

    /**
     * 保存登录后取到的弹窗消息，首页按位置显示.
     */
    public void saveAlertMsg(String alertMsg) {
        shellRW.putString("popInfoState", "alertMsgList", alertMsg);
    }

    private class ServerTimeTask extends AsyncTask<Void, Void, ReturnBean> {

        @Override
        protected ReturnBean doInBackground(Void... params) {
            return JsonUtils.fromJson(httpCommonInterface.getServerTime(), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean returnBean) {
            if (returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                try {
                    long offset = Long.parseLong(returnBean.getResult()) - System.currentTimeMillis();
                    shellRW.putString("addInfo", "serverTimeOffset", String.valueOf(offset));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
