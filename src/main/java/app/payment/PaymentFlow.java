/*
 * Drives one quick-pay session from input checks to the final result handed to the
 * QuickPayCallback. The constructor validates and stores the caller's map, configures the
 * environment and starts the order fetch. InitCallback, PayResultCallback and QueryCallback then
 * carry each network reply back into this object, sharing retryCount, resultParams, timer,
 * queryTimeUp and finished with it. Location, when permitted, is gathered on a separate thread and
 * posted back through LocationHandler, while QueryTimer polls order status for pending payments.
 * Ending paths go through handleResult, which cancels network work and clears session state.
 */
package app.payment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.payeco.android.plugin.c.g_2;
import com.payeco.android.plugin.c.h_2;
import com.payeco.android.plugin.c.i_2;
import com.payeco.android.plugin.c.j_2;
import com.payeco.android.plugin.pub.a_2;
import com.payeco.android.plugin.pub.c_2;
import com.payeco.android.plugin.pub.d_2;

import core.AppContext;
import core.QuickPayCallback;
import security.Crypto;
import security.Encoder;

public class PaymentFlow implements CertIdWatcher.Callback {

    /**
     * Counts consecutive bare "-1" fetch failures; only InitCallback changes it.
     */
    int retryCount = 0;
    /**
     * Set once the QueryTimer finishes, so QueryCallback accepts a final reply even when
     * QueryEndFlag is still 0.
     */
    boolean queryTimeUp = false;
    boolean finished = false;

    CertIdWatcher.Ui ui;
    Map<String, String> resultParams;
    private QuickPayCallback listener;
    private CertIdWatcher.Network network;
    QueryTimer timer;
    private String request;
    private String orderId;
    private String environment;
    private String devIp;
    private String devPort;
    /**
     * Encrypted and encoded "lat,lng" from LocationHandler. It stays null until a fix arrives, and
     * submitPay and queryStatus send whatever it holds at call time.
     */
    private String location;
    private Handler locationHandler;

    public PaymentFlow(CertIdWatcher.Ui ui, CertIdWatcher.Network network, Map<String, Object> params, QuickPayCallback listener) {
        this.ui = ui;
        this.network = network;
        this.listener = listener;
        g_2.a(true);
        if (checkParams(params)) {
            // Passes the stored request and order id as the two arguments of queryOrder. Nothing
            // is fetched when checkParams returns false, since it has already shown a toast or
            // reported the cause.
            queryOrder(request, orderId);
        }
    }

    final void queryOrder(String orderId, String responseType) {
        network.fetchOrder(orderId, responseType, new InitCallback(this, orderId, responseType));
    }

    @Override
    public void submitPay(String password, String userId, String sessionId) {
        ui.showTip("payeco_tip_payloading");
        // Input stays disabled while the submit is in flight, and PayResultCallback closes the
        // dialog when the reply arrives.
        ui.setEnabled(false);
        network.submit(resultParams, location, password, userId, sessionId, new PayResultCallback(this));
    }

    @Override
    public void queryStatus() {
        network.queryStatus(request, orderId, location, new QueryCallback(this));
    }

    @Override
    public void registerCallback(CertIdWatcher.Network.Callback callback) {
        network.setCallback(callback);
    }

    private boolean checkParams(Map<String, Object> params) {
        // Without a listener, handleResult has nowhere to report, so only a toast is shown and the
        // flow stops.
        if (listener == null) {
            Toast.makeText(AppContext.get(), a_2.PEK0021.c(), Toast.LENGTH_SHORT).show();
        } else if (validateParams(params)) {
            storeParams(params);
            // storeParams runs the same h_2.d test on orderId and reports PEK0028 when it holds,
            // so here the flow just stops before configuring anything.
            if (h_2.d(orderId)) {
                return false;
            }
            configureEnvironment();
            return initPlugins();
        }
        return false;
    }

    private boolean validateParams(Map<String, Object> params) {
        if (h_2.a(params)) {
            handleResult(null, a_2.PEK0022.a(), a_2.PEK0022.c(), null);
            return false;
        }
        // Checks run in a fixed order, and the first failing entry decides the reported code. The
        // containsKey and null tests treat a key mapped to null the same as an absent key.
        if (!params.containsKey("thePackageName") || params.get("thePackageName") == null) {
            handleResult(null, a_2.PEK0023.a(), a_2.PEK0023.c(), null);
            return false;
        }
        if (!params.containsKey("upPay.Req") || params.get("upPay.Req") == null) {
            handleResult(null, a_2.PEK0024.a(), a_2.PEK0024.c(), null);
            return false;
        }
        if (!params.containsKey("Environment") || params.get("Environment") == null) {
            handleResult(null, a_2.PEK0025.a(), a_2.PEK0025.c(), null);
            return false;
        }
        // Only "00" through "03" pass; for example "04" or "2" reports PEK0026.
        if (!((String) params.get("Environment")).matches("0[0123]")) {
            handleResult(null, a_2.PEK0026.a(), a_2.PEK0026.c(), null);
            return false;
        }
        return true;
    }

    private void storeParams(Map<String, Object> params) {
        String tmn = (String) params.get("thePackageName");
        request = (String) params.get("upPay.Req");
        environment = (String) params.get("Environment");
        c_2.e(tmn);
        ui.showTip("payeco_tip_loading");

        // Environment "02" needs an explicit host; fall back to "00" without one
        if ("02".equals(environment)) {
            // Both keys are needed. A map with dev_ip alone still downgrades to 00 and leaves
            // devIp and devPort null.
            if (params.containsKey("dev_ip") && params.containsKey("dev_port")) {
                devIp = (String) params.get("dev_ip");
                devPort = (String) params.get("dev_port");
            } else {
                environment = "00";
            }
        }
        try {
            orderId = parseOrderId(request);
        } catch (Exception e) {
            // A request that is not a JSON object with MerchOrderId is reported here, and orderId
            // keeps its previous value.
            handleResult(null, a_2.PEK0027.a(), a_2.PEK0027.c(), null);
            return;
        }
        if (h_2.d(orderId)) {
            handleResult(null, a_2.PEK0028.a(), a_2.PEK0028.c(), null);
        }
    }

    private String parseOrderId(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        return obj.getString("MerchOrderId");
    }

    private void configureEnvironment() {
        d_2.a(environment, devIp, devPort);
    }

    private boolean initPlugins() {
        try {
            // The four d_2 calls run in this order. Any exception from them ends the flow with
            // PEK0009 instead of fetching the order.
            d_2.a();
            d_2.b(AppContext.get());
            d_2.c(AppContext.get());
            d_2.a(AppContext.get());
        } catch (Exception e) {
            handleResult(null, a_2.PEK0009.a(), a_2.PEK0009.c(), null);
            return false;
        }
        return true;
    }

    @Override
    public void onCancel() {
        network.cancel();
    }

    final void startLocation() {
        if (j_2.a(AppContext.get(), "android.permission.ACCESS_COARSE_LOCATION")) {
            // The no-argument Handler binds to the Looper of the thread calling startLocation, so
            // messages sent from the locator thread are handled there.
            com.payeco.android.plugin.c.d_2 locator = new com.payeco.android.plugin.c.d_2(AppContext.get(), locationHandler = new LocationHandler() );
            new Thread(new ConnectionUtil(this, locator)).start();
        } else {
            g_2.b("Location permission is denied");
        }
    }

    @Override
    public void handleResult(String rtnMsg, String rtnCode, String rtnDesc, Exception exception) {
        onCancel();
        ui.hideTip();
        if (h_2.d(rtnCode) || h_2.d(rtnDesc)) {
            if (!h_2.d(rtnMsg)) {
                listener.onResult(rtnMsg, null, null);
            }
        } else if (a_2.W101.a().equals(rtnCode)) {
            // For W101 the message is JSON built with JSONObject.quote. For rtnDesc ok it reads
            // {"respDesc":"ok","respCode":...} followed by the quoted code.
            listener.onResult("{\"respDesc\":" + JSONObject.quote(rtnDesc) + ",\"respCode\":" + JSONObject.quote(rtnCode) + "}", rtnCode, rtnDesc);
        } else {
            j_2.a(rtnCode, rtnDesc, exception);
            listener.onResult(null, rtnCode, rtnDesc);
        }
        // This teardown runs after every branch, removing pending location messages and cancelling
        // any QueryTimer so polling stops once the result is out.
        c_2.a();
        CertIdFocusListener.reset();
        com.payeco.android.plugin.view.h_2.d();
        if (locationHandler != null) {
            locationHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private class LocationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is handled, and its obj must be a JSONObject with lat and lng. A
            // latitude of exactly 0 is skipped and leaves location unchanged.
            if (msg.what == 0) {
                JSONObject data = (JSONObject) msg.obj;
                try {
                    double dou1 = data.getDouble("lat");
                    if (dou1 != 0) {
                        String local = dou1 + "," + data.getDouble("lng");
                        // The text, e.g. "31.2,121.4", goes through Crypto.encrypt with c_2.h()
                        // and then Encoder.encode before it is stored.
                        String encoding = Encoder.encode(Crypto.encrypt(c_2.h(), local.getBytes()));
                        location = encoding;
                        g_2.b("locMsg-errCode：" + String.valueOf(data.getInt("errCode")) + "/errMsg:" + data.getString("errMsg") + "/lng:" + String.valueOf(data.getDouble("lng")) + "/lat:" + String.valueOf(dou1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class QueryTimer extends CountDownTimer {
        private long waitSeconds;
        private long queryInterval;

        QueryTimer(long waitSeconds, long countDownInterval, long queryInterval) {
            super(waitSeconds * 1000, countDownInterval);
            this.waitSeconds = waitSeconds;
            this.queryInterval = queryInterval;
        }

        @Override
        public void onFinish() {
            ui.showTip("payeco_tip_orderquerying");
            queryTimeUp = true;
            queryStatus();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = millisUntilFinished / 1000;
            // poll the order status every queryInterval seconds
            if (second != waitSeconds && (waitSeconds - second) % queryInterval == 0L) {
                queryStatus();
            }
            showQueryTip(String.format(
                    i_2.j(AppContext.get(), "payeco_tip_dealorderquery"), second));
        }

        private void showQueryTip(String msg) {
            View view = com.payeco.android.plugin.view.h_2.a().b();
            // A new wait dialog is opened when no view is showing or the shown view lacks the
            // wait-dialog tag; otherwise only its loading text changes.
            if (view == null || !"payeco_plugin_wait_dialog".equals(view.getTag())) {
                com.payeco.android.plugin.view.h_2.a().a(AppContext.getActivity(), -android.R.attr.minLines, false, msg);
            } else {
                View textView =
                        view.findViewById(i_2.a(AppContext.get(), "payeco_loading_text"));
                if (textView != null && (textView instanceof TextView)) {
                    ((TextView) textView).setText(msg);
                }
            }
        }
    }
}
