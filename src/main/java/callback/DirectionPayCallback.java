/*
 * Declares one result method per direct-charge request, all with empty defaults, so an implementer
 * overrides only the ones it needs and silently drops the rest.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * 直充（下单并支付）结果回调，由 DirectionPayService 在主线程外调用.
 * 每种请求有自己的结果方法；界面只实现自己发出的请求对应的方法，其余保持默认的空实现。
 */
public interface DirectionPayCallback {

    /**
     * directionPay / recharge 的结果. 默认转给 onDirectionPayReturn（银行卡列表页用这个名字）。
     */
    default void onDirectionPayResult(ReturnBean returnBean, String requestCode) {
        // Because this default forwards, a screen that overrides only onDirectionPayReturn still
        // receives directionPay results; overriding onDirectionPayResult itself cuts that forward.
        onDirectionPayReturn(returnBean, requestCode);
    }

    default void onDirectionPayReturn(ReturnBean returnBean, String requestCode) {
    }

    /** submitDirectionPay（绑卡并直充）的结果. */
    default void onPayResult(ReturnBean returnBean, String requestCode) {
    }

    default void onDirectionOrderResult(ReturnBean returnBean, String requestCode) {
    }

    default void onPayStatusReturn(ReturnBean returnBean, String requestCode) {
    }

    default void onOrderQueryResult(ReturnBean returnBean, String requestCode) {
    }
}
