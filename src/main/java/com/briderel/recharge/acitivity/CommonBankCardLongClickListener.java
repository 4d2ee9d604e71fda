/*
 * A long press on a card starts unbinding only when the stored hasPayPwd value under addInfo reads
 * "1". Any other value, including the empty default, shows a popup asking the user to bind a pay
 * password first.
 */
package com.briderel.recharge.acitivity;

import android.view.View;
import android.widget.AdapterView;

import com.briderel.model.BankCardListBean;

/**
 * 长按银行卡条目：已设置支付密码则弹出解绑确认，否则提示先绑定支付密码
 */
class CommonBankCardLongClickListener implements AdapterView.OnItemLongClickListener {
    final CommonBankCardListActivity activity;

    CommonBankCardLongClickListener(CommonBankCardListActivity commonBankCardListActivity) {
        activity = commonBankCardListActivity;
    }

    /**
     * @param parent         列表
     * @param view           被点击的列表的某行控件
     * @param position       被点击的索引
     * @param id             被点击行的 id
     * @return true
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if ("1".equals(activity.shellRW.getString("addInfo", "hasPayPwd", ""))) {
            // The row position is saved on the activity before the dialog opens, so later unbind
            // handling can tell which entry to remove. It must be a valid index into bankCardList.
            activity.removeIndex = position;
            BankCardListBean bankCard = activity.bankCardList.get(position);
            activity.showUnbindDialog(bankCard);
        } else {
            activity.showConfirmPopWindow("提示", "为保证您账户的安全性，请先绑定支付密码。",
                    "确认", true);
        }
        // Returning true consumes the long press in both branches, so no ordinary item click
        // follows.
        return true;
    }
}
