/*
 * Reacts to every edit of the card number on the change-card page, toggling its clear icon and
 * picking the confirm button's background from both the card number and the chosen bank.
 */
package com.briderel.recharge.acitivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.calmelia.classroom.R;

/**
 * 更换银行卡页卡号输入：有内容时显示清除按钮，银行和卡号都有时确认按钮可点样式
 */
class CardNumTextWatcher implements TextWatcher {
    final ChangeBankCardActivity activity;

    CardNumTextWatcher(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty card number always gives the unclickable background, whatever bank is chosen.
        if (TextUtils.isEmpty(s)) {
            activity.imgClearPassBanknum.setVisibility(View.GONE);
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.comm_btn_orange_unclick));
        } else {
            activity.imgClearPassBanknum.setVisibility(View.VISIBLE);
            // With text present the style depends on cardName: for example, card "6222" with no
            // bank gives the unclickable style, and with a bank chosen it gives the orange one.
            // Only the background drawable changes here, and a bank picked later is not seen until
            // the card number is edited again.
            activity.btn_confirm.setBackgroundDrawable(activity.getResources().getDrawable(
                    TextUtils.isEmpty(activity.cardName.getText()) ? R.drawable.comm_btn_orange_unclick : R.drawable.comm_btn_orange));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
