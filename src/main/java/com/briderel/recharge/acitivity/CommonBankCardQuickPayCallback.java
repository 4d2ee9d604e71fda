/*
 * Receives the quick-pay outcome on the card-list screen. A non-null error code toasts the SDK
 * message. Otherwise the JSON is parsed into EcoQuickPayResultBean. A respCode of "0000" calls
 * openPayResult, "W101" is passed over with no message, and other codes toast respDesc through the
 * application context.
 */
package com.briderel.recharge.acitivity;

import android.widget.Toast;

import quickpay.QuickPayCallback;

import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.util.JsonUtils;

import toast.ToastUtils;

/**
 * 快捷支付结果回调
 */
class CommonBankCardQuickPayCallback implements QuickPayCallback {
    final CommonBankCardListActivity activity;

    CommonBankCardQuickPayCallback(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuickPayResult(String resultJson, String errorCode, String errorMessage) {
        if (null != errorCode) {
            Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            // Exceptions from parsing or showing the result are caught and only printed, so no
            // message reaches the user.
            try {
                EcoQuickPayResultBean bean = JsonUtils.fromJson(resultJson, EcoQuickPayResultBean.class);
                if (null != bean && "0000".equals(bean.getRespCode())) {
                    activity.openPayResult(bean);
                } else if (!"W101".equals(bean.getRespCode())) {
                    ToastUtils.show(activity.getApplicationContext(), "支付异常:" + bean.getRespDesc(), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
