/*
 * Sends a user's reordered news-category list to the server through execute. The reply is not
 * read, and no listener is called.
 */
package com.briderel.controller.service;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import http.HttpCommonInterface;

/**
 * 资讯栏目：保存用户编辑后的栏目顺序到服务器.
 */
@Singleton
public class LotteryNewsCategoryService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * order 为逗号分隔的栏目id（新的顺序）.
     */
    public void saveCategoryOrder(final String order, final String userNo) {
        execute(new Runnable() {
            @Override
            public void run() {
                // The server answer is discarded, so a failed save produces no callback at all.
                httpCommonInterface.saveNewsCategoryOrder(order, userNo);
            }
        });
    }
}
