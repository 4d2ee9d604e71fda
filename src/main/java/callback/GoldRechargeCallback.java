/*
 * Declares callbacks for gold recharge, gold order and gold config results; each default is empty,
 * so a screen overrides only the results it asked for.
 */
package callback;

import com.briderel.model.ReturnBean;

/**
 * 金豆充值结果回调，由 GoldRechargeService 调用.
 */
public interface GoldRechargeCallback {

    default void onGoldRechargeResult(ReturnBean returnBean, String requestCode) {
    }

    default void onGoldOrderResult(ReturnBean returnBean, String requestCode) {
    }

    default void onGoldConfigResult(ReturnBean returnBean, String requestCode) {
    }
}
