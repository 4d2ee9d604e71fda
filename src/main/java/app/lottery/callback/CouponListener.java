/*
 * Callback delivering a coupon ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface CouponListener {

    @SuppressWarnings("rawtypes")
    void onCouponResult(ReturnBean bean, String errorMessage);

}
