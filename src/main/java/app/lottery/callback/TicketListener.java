/*
 * Callback delivering a ticket ReturnBean and an error message to its implementer.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;

public interface TicketListener {

    @SuppressWarnings("rawtypes")
    void onTicketResult(ReturnBean bean, String errorMessage);

}
