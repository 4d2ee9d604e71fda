/*
 * Declares one result method per large UnionPay payment request, all with empty defaults. Similar
 * pairs such as onBindCardReturn and onBindCardResult, or onUnbindCardReturn and
 * onUnbindCardResult, are independent: neither forwards to the other, so a screen must override
 * exactly the name the service calls.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * 银联大额（一键支付）结果回调，由 UnionpayLargePayService 调用.
 * 每种请求有自己的结果方法；界面只实现自己发出的请求对应的方法。
 */
public interface UnionpayLargeCallback {

    /** requestNameCheck / requestCardList 的结果. */
    default void onUnionpayResult(ReturnBean returnBean, String requestCode) {
    }

    /** queryBankCardList 的结果. */
    default void onLargePayReturn(ReturnBean returnBean, String requestCode) {
    }

    /** oneClickPay 的结果. */
    default void onQuickPayReturn(ReturnBean returnBean, String requestCode) {
    }

    /** sendVerificationCode 的结果. */
    default void onVerificationCodeResult(ReturnBean returnBean, String requestCode) {
    }

    /** bindAndPay 的结果. */
    default void onBindAndPayResult(ReturnBean returnBean, String requestCode) {
    }

    /**
     * No default here forwards to another method; each name must be overridden on its own.
     */
    default void onLargePayResult(ReturnBean returnBean, String requestCode) {
    }

    default void onBindCardReturn(ReturnBean returnBean, String requestCode) {
    }

    default void onBindCardResult(ReturnBean returnBean, String requestCode) {
    }

    default void onSendCodeReturn(ReturnBean returnBean, String requestCode) {
    }

    default void onUnbindCardReturn(ReturnBean returnBean, String requestCode) {
    }

    default void onUnbindCardResult(ReturnBean returnBean, String requestCode) {
    }

    default void onCheckCardReturn(ReturnBean returnBean, String requestCode) {
    }

    default void onPaySmsResult(ReturnBean returnBean, String requestCode) {
    }

    default void onPayConfirmResult(ReturnBean returnBean, String requestCode) {
    }
}
