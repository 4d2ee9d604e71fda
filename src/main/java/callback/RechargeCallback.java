/*
 * Declares one result method per recharge or withdrawal request. All defaults are empty except
 * onRechargeResult, which forwards, so only the overridden methods react. Several names come both
 * with and without a requestCode parameter; these are separate overloads.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * 充值/提现结果回调，由 RechargeService 调用.
 * 每种请求有自己的结果方法；界面只实现自己发出的请求对应的方法。
 */
public interface RechargeCallback {

    /**
     * recharge 的结果. 默认转给 onRechargeOrderResult（充值页用这个名字）。
     */
    default void onRechargeResult(ReturnBean returnBean, String requestCode) {
        // Forwarding lets the recharge page override only onRechargeOrderResult; a screen that
        // overrides onRechargeResult replaces this forward.
        onRechargeOrderResult(returnBean, requestCode);
    }

    default void onRechargeOrderResult(ReturnBean returnBean, String requestCode) {
    }

    /** submitRecharge（绑卡并充值）的结果. */
    default void onChargeResult(ReturnBean returnBean, String requestCode) {
    }

    /** queryRechargeResult（充值状态查询）的结果. */
    default void onPayOrderResult(ReturnBean returnBean, String requestCode) {
    }

    /** withdraw（提现）的结果. */
    default void onDataReturned(ReturnBean returnBean) {
    }

    default void onRechargeStateResult(ReturnBean returnBean, String requestCode) {
    }

    default void onQueryResult(ReturnBean returnBean, String requestCode) {
    }

    default void onTaggedSuccess(ReturnBean returnBean, String requestCode) {
    }

    /**
     * This overload and the one below without requestCode are separate methods; overriding one
     * leaves the other empty, so the service's chosen signature must be the one overridden.
     */
    default void onRequestResult(ReturnBean returnBean, String requestCode) {
    }

    default void onRequestResult(ReturnBean returnBean) {
    }

    /**
     * Distinct from onQueryResult with a requestCode; each needs its own override.
     */
    default void onQueryResult(ReturnBean returnBean) {
    }

    default void onResult(ReturnBean returnBean) {
    }

    default void onError(ReturnBean returnBean) {
    }
}
