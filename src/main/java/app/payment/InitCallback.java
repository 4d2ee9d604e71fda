/*
 * Handles the reply to an order fetch started by PaymentFlow.queryOrder. On success it stores the
 * reply on the flow for the later submit, starts location lookup and opens one payment screen
 * chosen from the reply. On failure it either repeats the fetch or ends the flow through
 * handleResult.
 */
package app.payment;

import java.util.Map;

import com.payeco.android.plugin.pub.a_2;

class InitCallback implements CertIdWatcher.Network.Callback {

    final PaymentFlow flow;
    final String orderId;
    final String responseType;

    InitCallback(PaymentFlow flow, String orderId, String responseType) {
        this.flow = flow;
        this.orderId = orderId;
        this.responseType = responseType;
    }

    @Override
    public void onSuccess(Map<String, String> params) {
        flow.ui.closeDialog(-android.R.attr.minLines);
        flow.resultParams = params;
        flow.startLocation();
        // The checks run in order and the first match wins. ClientVersion 2.0.1 submits at once
        // with no user input; otherwise KeyPayFlag, then AccType 01 or 02, picks the screen. Any
        // other reply opens nothing and leaves the flow waiting.
        if ("2.0.1".equals(params.get("ClientVersion"))) {
            flow.submitPay(params.get("OrderId"), null, "");
        } else if ("2".equals(params.get("KeyPayFlag"))) {
            flow.ui.showKeyPay(params);
        } else if ("01".equals(params.get("AccType"))) {
            flow.ui.showCard(params);
        } else if ("02".equals(params.get("AccType"))) {
            flow.ui.showBank(params);
        }
    }

    @Override
    public void onFailure(String rtnCode, String rtnMsg, Exception e) {
        // code "-1" without message or exception is retried up to two times
        if ("-1".equals(rtnCode) && rtnMsg == null && e == null) {
            // retryCount lives on the flow and is tested before the increment. Failures seen at
            // counts 0 and 1 fetch again. The third failure sees 2, reports PEK0008 and resets the
            // count.
            if (flow.retryCount++ >= 2) {
                flow.ui.closeDialog(-android.R.attr.minLines);
                flow.retryCount = 0;
                flow.handleResult(null, a_2.PEK0008.a(), a_2.PEK0008.c(), null);
            } else {
                flow.queryOrder(orderId, responseType);
            }
        } else {
            flow.ui.closeDialog(-android.R.attr.minLines);
            flow.handleResult(null, rtnCode, rtnMsg, e);
        }
    }
}
