/*
 * Share-result callback for SharePopupWindow. Every outcome dismisses the popup and shows a toast
 * naming the platform, and a success started from an ActionDetailActivity is also reported to that
 * activity.
 */
package com.briderel.component;

import com.briderel.activity.information.ActionDetailActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 *
 * 分享监听器
 */
  class SharePopupShareListener implements UMShareListener{
    final SharePopupWindow owner ;
    SharePopupShareListener(SharePopupWindow owner){
        this.owner = owner;
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        // popupWindow is static, so this dismisses whichever popup was shown last.
        owner.popupWindow.dismiss();
        if(owner.context instanceof ActionDetailActivity) {
            ((ActionDetailActivity)owner.context).shareSuccess(platform.toString());
        }

        owner.showResultToast(platform, " 分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

        owner.popupWindow.dismiss();
        owner.showResultToast(platform, " 分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {

        owner.popupWindow.dismiss();
        owner.showResultToast(platform, " 分享取消了");

    }
}
