/*
 * Handles each status-query reply from PaymentFlow.queryStatus. It either ends the flow with a
 * result or, for orders whose OrderType is not 1, acts on the Action field.
 */
package app.payment;

import java.util.Map;

import com.payeco.android.plugin.c.h_2;
import com.payeco.android.plugin.pub.a_2;

class QueryCallback implements CertIdWatcher.Network.Callback {

    final PaymentFlow flow;

    QueryCallback(PaymentFlow flow) {
        this.flow = flow;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {
        flow.ui.closeDialog(-android.R.attr.minLines);
        String queryEndFlag = resultMap.get("QueryEndFlag");
        if ("1".equals(resultMap.get("OrderType"))) {
            // While the timer runs, a QueryEndFlag of 0 means keep waiting; after onFinish sets
            // queryTimeUp, the reply is accepted whatever the flag. finished lets only the first
            // accepted reply report, since overlapping polls can answer late.
            if (("0".equals(queryEndFlag) && !flow.queryTimeUp) || flow.finished) {
                return;
            }
            flow.finished = true;
            if (flow.timer != null) {
                flow.timer.cancel();
            }
            flow.handleResult(resultMap.get("result"), null, null, null);
        } else {
            // An empty NotifyString reports PEK0014, and the Action handling below is skipped.
            if (h_2.d(resultMap.get("NotifyString"))) {
                flow.handleResult(null, a_2.PEK0014.a(), a_2.PEK0014.c(), null);
                return;
            }
            String action = resultMap.get("Action");
            // Action values other than 1 to 4 fall through and leave the flow open.
            if ("1".equals(action)) {
                flow.ui.showMessage(0, resultMap.get("ActionTip"));
            } else if ("2".equals(action)) {
                flow.ui.showVerify(resultMap);
            } else if ("3".equals(action)) {
                flow.handleResult(resultMap.get("NotifyString"), null, null, null);
            } else if ("4".equals(action)) {
                flow.handleResult(null, a_2.PEK0017.a(), a_2.PEK0017.c(), null);
            }
        }
    }

    @Override
    public void onFailure(String rtnCode, String rtnMsg, Exception e) {
        flow.ui.closeDialog(-android.R.attr.minLines);
        flow.handleResult(null, rtnCode, rtnMsg, e);
    }
}
