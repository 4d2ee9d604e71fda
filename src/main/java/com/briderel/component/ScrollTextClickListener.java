/*
 * Handles a tap anywhere on a ScrollTextViewLayout: it reads the layout's statistics event name
 * and the link of the message currently shown, then opens that link through PublicMethod.openPage.
 */
package com.briderel.component;

import android.text.TextUtils;
import android.view.View;

import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;

/**
 * 点击滚动消息: 上报统计事件(已设置时)，有链接时打开链接.
 */
class ScrollTextClickListener implements View.OnClickListener {

    final ScrollTextViewLayout layout;

    ScrollTextClickListener(ScrollTextViewLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        try {
            // The event is reported even when the current message has no link.
            if (!TextUtils.isEmpty(layout.getQmcAnalyseString())) {
                StatisticsUtil.onEvent(layout.getContext(), layout.getQmcAnalyseString());
            }
            String linkUrl = layout.mLinkUrl;
            if (TextUtils.isEmpty(linkUrl)) {
                return;
            }
            // Web addresses open in the H5 page; qmcai:// links open their screen.
            if (linkUrl.startsWith("http")) {
                PublicMethod.openPage(layout.getContext(), "pageurl", linkUrl);
            } else {
                PublicMethod.openPage(layout.getContext(), linkUrl, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
