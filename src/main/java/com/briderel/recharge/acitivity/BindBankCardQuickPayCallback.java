/*
 * Receives the quick-pay outcome for the bind-card-and-pay screen. A non-null error code makes the
 * SDK message show as a toast and get logged. Otherwise the result JSON is parsed into
 * EcoQuickPayResultBean. A respCode of "0000" opens the activity's result page, "W101" is passed
 * over with no message, and any other code toasts its respDesc.
 */
package com.briderel.recharge.acitivity;

import android.widget.Toast;

import quickpay.QuickPayCallback;

import com.briderel.model.EcoQuickPayResultBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.LogUtil;

import toast.ToastUtils;

/**
 * 绑卡支付的快捷支付结果回调
 */
class BindBankCardQuickPayCallback implements QuickPayCallback {
    final CommonBindBankCardAndPayActivity activity;

    BindBankCardQuickPayCallback(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuickPayResult(String resultJson, String errorCode,
                                 String errorMessage) {
        if (null != errorCode) {
            Toast.makeText(activity.getApplicationContext(), errorMessage,
                    Toast.LENGTH_SHORT).show();
            LogUtil.e("TGA",
                    String.format("错误码：%s，错误描述：%s", errorCode, errorMessage));
        } else {
            // Failures while parsing or showing the result are caught and only printed, so the
            // user sees nothing in that case.
            try {
                EcoQuickPayResultBean bean = JsonUtils.fromJson(resultJson, EcoQuickPayResultBean.class);
                if (null != bean && "0000".equals(bean.getRespCode())) {
                    activity.openResultPage(bean);
                } else if (!"W101".equals(bean.getRespCode())) {
                    ToastUtils.show(activity, "支付异常:" + bean.getRespDesc(), Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
