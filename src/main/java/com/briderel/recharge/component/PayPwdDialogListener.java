package com.briderel.recharge.component;

/**
 * 支付密码框（PayPwdDialog）上的操作：忘记密码、确认、取消，以及未绑定手机/未实名时的提示.
 */
public interface PayPwdDialogListener {

    /** “忘记密码”. */
    void forgetPayPwd();

    /** “确定”：调用方用 PayPwdDialog.getPayPassword() 取输入的密码. */
    void confirmPay();

    /** “取消”. */
    void cancelPay();

    /** 需要先绑定手机（或先实名认证）时. */
    void bingPhone();
}
