/*
 * Puts the bank chosen in BankListPopup into the given TextView on the user info page and switches
 * it to the data text color.
 */
package com.briderel.recharge.acitivity;

import android.widget.TextView;

import com.briderel.recharge.component.BankListPopup;
import com.calmelia.classroom.R;

/**
 * 绑定用户信息页：选中的银行写入银行栏（触发 BindUserInfoFormWatcher）
 */
class BankPickListener implements BankListPopup.BankListCallback {
    final BindUserInfoActivity activity;
    final TextView textView;

    BankPickListener(BindUserInfoActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onSelect(String bankName) {
        textView.setText(bankName);
        // The color is only ever set and never restored, so once a bank is picked the view keeps
        // this color.
        textView.setTextColor(activity.getResources().getColor(R.color.jc_xi_data_text));
    }
}
