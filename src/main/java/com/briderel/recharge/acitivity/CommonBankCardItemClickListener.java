/*
 * Starts a recharge with the tapped card from the quick-pay card list, passing that card's number,
 * mobile id and bank name.
 */
package com.briderel.recharge.acitivity;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.model.BankCardListBean;

/**
 * 快捷支付银行卡列表：点一张卡即用这张卡充值
 */
class CommonBankCardItemClickListener implements AdapterView.OnItemClickListener {
    final CommonBankCardListActivity activity;

    CommonBankCardItemClickListener(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The tap position indexes bankCardList directly, so the list must be in the same
            // order as the adapter rows, with no header offset.
            BankCardListBean bankCard = activity.bankCardList.get(position);
            activity.startRecharge(bankCard.getBankCardNo(), bankCard.getMobileId(), bankCard.getBankName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
