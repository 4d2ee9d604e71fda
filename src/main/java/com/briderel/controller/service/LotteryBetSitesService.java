/*
 * Fetches one page of bet sites for a lottery. When save is true and errorCode is "0000", it
 * stores the raw result string through ShellRW under a fixed pair of keys. No listener is called
 * in either case.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.ReturnBean;
import com.briderel.util.JsonUtils;

import http.HttpCommonInterface;
import storage.ShellRW;

/**
 * 投注站列表接口：取到的列表保存在本地.
 */
@Singleton
public class LotteryBetSitesService extends BaseListenerService<Object> {

    @Inject
    HttpCommonInterface httpCommonInterface;
    @Inject
    ShellRW shellRW;

    public void requestBetSites(final String tag, final String pageIndex, final String lotno, final boolean save) {
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = JsonUtils.fromJson(httpCommonInterface.getBetSites(pageIndex, lotno), ReturnBean.class);
                // Every saved page is written under the same pair of keys, so a later page
                // overwrites an earlier one and only the last fetched page remains.
                if (save && returnBean != null && "0000".equals(returnBean.getErrorCode())) {
                    shellRW.putString("lotterybetsites", "lotterybetsiteslist", returnBean.getResult());
                }
            }
        });
    }

    /**
     * Alias that forwards the same arguments to requestBetSites.
     */
    public void getLotteryBetSites(String tag, String pageIndex, String lotno, boolean save) {
        requestBetSites(tag, pageIndex, lotno, save);
    }
}
