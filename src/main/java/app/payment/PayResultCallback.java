/*
 * Handles the reply to PaymentFlow.submitPay, closing the wait dialog first. It then reports the
 * result, shows a re-pay message, or starts timed status polling for an order of type 1 in status
 * 06.
 */
package app.payment;

import java.util.Map;

class PayResultCallback implements CertIdWatcher.Network.Callback {

    final PaymentFlow flow;

    PayResultCallback(PaymentFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {
        flow.ui.closeDialog(-android.R.attr.minLines);
        if ("2.0.1".equals(resultMap.get("ClientVersion"))) {
            flow.handleResult(resultMap.get("result"), null, null, null);
        } else if ("1".equals(resultMap.get("OrderType")) && "06".equals(resultMap.get("Status"))) {
            int queryInterval, waitSeconds;
            // A missing or non-numeric WaitTime or QueryTime makes parseInt throw. Both values
            // then fall back together to a 10 second wait polled every 2 seconds, even if WaitTime
            // alone parsed.
            try {
                waitSeconds = Integer.parseInt(resultMap.get("WaitTime"));
                queryInterval = Integer.parseInt(resultMap.get("QueryTime"));
            } catch (Exception e) {
                e.printStackTrace();
                waitSeconds = 10;
                queryInterval = 2;
            }
            flow.timer = flow.new QueryTimer(waitSeconds, 1000, queryInterval);
            flow.timer.start();
        } else if ("1".equals(resultMap.get("RePay"))) {
            // RePay keeps the flow open: only a message is shown, and handleResult is not called.
            flow.ui.showMessage(1, resultMap.get("respDesc"));
        } else {
            flow.handleResult(resultMap.get("result"), null, null, null);
        }
    }

    @Override
    public void onFailure(String rtnCode, String rtnMsg, Exception e) {
        flow.ui.closeDialog(-android.R.attr.minLines);
        flow.handleResult(null, rtnCode, rtnMsg, e);
    }
}
