/*
 * Callback with a redeem result path and an error path, each receiving a ReturnBean and a message.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface RedeemListener {

    @SuppressWarnings("rawtypes")
    void onRedeemResult(ReturnBean bean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onRedeemError(ReturnBean bean, String errorMessage);

}
