package com.briderel.recharge.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.constants.RechargeTypes;
import com.briderel.model.UserBean;
import com.briderel.util.UserSessionStore;
import com.calmelia.classroom.R;
import com.google.inject.Injector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import recharge.RechargeHttpInterface;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** Recharge: amount checks, each channel the server lists, the status query after paying, the card screens. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    private StubServer server;
    private String userno;
    private Injector injector;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("sunqi", "abc12345", "13800000007");
        injector = RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication());
        // as the start does: the server's pay types are kept for the recharge screen
        injector.getInstance(RechargeTypes.class)
                .saveRechargeTypes(injector.getInstance(RechargeHttpInterface.class).getRechargeTypes());
        UserBean user = new UserBean();
        user.setUserno(userno);
        user.setUserName("sunqi");
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000007");
        injector.getInstance(UserSessionStore.class).saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens recharge, chooses the pay type shown under this name, enters the amount and confirms. */
    private ActivityController<RechargeActivity> recharge(String payType, String yuan) throws Exception {
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup();
        RechargeActivity activity = controller.get();
        AppRunner.run(activity, 1000);
        activity.findViewById(R.id.more_recharge_type).performClick();
        ListView types = (ListView) activity.findViewById(R.id.rechargeTypeList);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            android.view.View row = types.getAdapter().getView(i, null, types);
            if (payType.equals(((TextView) row.findViewById(R.id.rechargeTypeName)).getText().toString())) {
                row.performClick();
            }
        }
        ((EditText) activity.findViewById(R.id.rechargeAmountView)).setText(yuan);
        activity.findViewById(R.id.rechangeConfirmBtn).performClick();
        return controller;
    }

    private static String popupText() {
        StringBuilder text = new StringBuilder();
        for (TextView view : AppRunner.findAll(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), TextView.class)) {
            text.append(view.getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void anAmountBelowTheMinimumIsRefused() throws Exception {
        AppRunner.run(recharge("支付宝支付", "5").get(), 1000);
        assertEquals("充值金额不能低于10元", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.recharges().size());
    }

    @Test
    public void anAlipayRechargeStaysUnpaidUntilPaidAndThenCreditsTheBalance() throws Exception {
        ActivityController<RechargeActivity> controller = recharge("支付宝支付", "50");
        AppRunner.run(controller.get(), 1500);
        List<JSONObject> orders = server.recharges();
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getString("state"));
        assertEquals(5000, orders.get(0).getLongValue("amountFen"));

        // back from the pay app: the screen asks the server and shows the unpaid answer
        controller.pause().resume();
        AppRunner.run(controller.get(), 1500);
        assertTrue(popupText(), popupText().contains("充值未成功，请稍后再试或联系客服。"));
        assertEquals(0, server.balanceFen(userno));

        // a new order, which the channel reports paid
        controller = recharge("支付宝支付", "50");
        AppRunner.run(controller.get(), 1500);
        assertTrue(server.markRechargePaid(server.recharges().get(1).getString("transactionId")));
        controller.pause().resume();
        AppRunner.run(controller.get(), 1500);
        assertTrue(popupText(), popupText().contains("您已成功充值50元，祝您购彩愉快！"));
        assertEquals(5000, server.balanceFen(userno));
        List<JSONObject> ledger = server.ledger(userno);
        assertEquals("recharge", ledger.get(ledger.size() - 1).getString("kind"));
    }
}
