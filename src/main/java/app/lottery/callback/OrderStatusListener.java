/*
 * Callback delivering an order-status ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface OrderStatusListener {

    @SuppressWarnings("rawtypes")
    void onOrderStatus(ReturnBean bean, String errorMessage);

}
