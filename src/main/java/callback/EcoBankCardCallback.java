/*
 * Declares one result method per quick-pay bank card request, all with empty defaults. A result
 * routed to a method the screen did not override is silently dropped, so the overridden name must
 * match the method the service calls.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * 快捷支付（易联）银行卡结果回调，由 EcoQuickPayService 调用.
 * 每种请求有自己的结果方法；界面只实现自己发出的请求对应的方法。
 */
public interface EcoBankCardCallback {

    /** requestBankCardList 的结果. */
    default void onBankCardResult(ReturnBean returnBean, String requestCode) {
    }

    /** unbindBankCard 的结果. */
    default void onUnbindResult(ReturnBean returnBean, String requestCode) {
    }

    default void onBankCardListResult(ReturnBean returnBean, String requestCode) {
    }

    default void onQuickPayResult(ReturnBean returnBean, String requestCode) {
    }

    default void onEcoBankCardResult(ReturnBean returnBean, String requestCode) {
    }

    default void onEcoBindResult(ReturnBean returnBean, String requestCode) {
    }

    default void onEcoPayResult(ReturnBean returnBean, String requestCode) {
    }
}
