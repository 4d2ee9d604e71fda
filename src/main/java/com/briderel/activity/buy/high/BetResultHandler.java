/*
 * Handles main-thread replies for BetSuccessActivity, first dismissing and clearing its progress
 * dialog for every message. Code 3 carries a ReturnBean that opens the money detail screen. Code 1
 * carries an error message and code in its Bundle. Code 4 carries account JSON that is stored on
 * the cached user. Any exception while handling is printed and swallowed, so a bad message leaves
 * the screen as it is.
 */
package com.briderel.activity.buy.high;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import toast.ToastUtils;

class BetResultHandler extends Handler {

    /**
     * Screen whose progress dialog, context and user cache each message reads or updates.
     */
    final BetSuccessActivity activity;

    BetResultHandler(BetSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg0) {
        try {
            CommonUtils.dismissDialog(activity.progressDialog);
            activity.progressDialog = null;
            ReturnBean result1 = null;
            Bundle bundle1 = null;
            switch (msg0.what) {
                case 3:
                    result1 = (ReturnBean) msg0.obj;
                    activity.openMoneyDetail(result1);
                    break;
                case 1:
                    bundle1 = msg0.getData();
                    String message2 = bundle1.getString("message");
                    String errorCode = bundle1.getString("code");
                    CommonUtils.dismissDialog(activity.progressDialog);
                    activity.progressDialog = null;
                    // The toast appears only when handleSpecialPayCode returns false, meaning it
                    // did not take care of this code itself.
                    if (!CommonUtils.handleSpecialPayCode(activity.mContext, errorCode, message2)) {
                        ToastUtils.show(activity, message2, Toast.LENGTH_SHORT);
                    }
                    break;
                case 4:
                    result1 = (ReturnBean) msg0.obj;
                    UserBean currentUser = activity.userUtils.getUserBean();
                    // With no cached user, the account reply is dropped without saving anything.
                    if (currentUser != null) {
                        UserAccountBean accountBean = JsonUtils.fromJson(result1.getResult(), UserAccountBean.class);
                        currentUser.setUserAccountBean(accountBean);
                        activity.userUtils.saveUserBean(
                                currentUser
                        );
                    }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
