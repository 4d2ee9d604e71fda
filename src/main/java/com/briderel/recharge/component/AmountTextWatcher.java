/*
 * Mirrors each edit of the recharge amount into RechargeCustomView and refreshes the clear icon,
 * the quick amount highlight and, when a coupon applies, the coupon hint.
 */
package com.briderel.recharge.component;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 充值金额输入框：记下要充值的金额，更新清除按钮、快捷金额按钮的选中状态和红包提示
 */
class AmountTextWatcher implements TextWatcher {
    final RechargeCustomView view;

    AmountTextWatcher(RechargeCustomView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = s.toString();
        // The raw text is stored unvalidated, so rechargeAmount can be "" or any partial entry the
        // user is typing.
        view.rechargeAmount = amount;
        // rechargeAmount is assigned first, so these refresh calls run after the view already
        // holds the new value.
        view.setClearImgStatus();
        view.setQuickRechargeClickState(amount);
        // The hint is recomputed only when transmitBean exists and carries a non-empty coupon id;
        // otherwise the current hint text is left as it is.
        if (view.transmitBean != null && !TextUtils.isEmpty(view.transmitBean.getCouponId())) {
            view.setCouponDes(view.couponMessageTip(amount));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
