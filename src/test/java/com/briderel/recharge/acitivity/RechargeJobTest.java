/*
 * Robolectric tests run the recharge screens against a stub server: the minimum amount, each pay
 * channel, the status query after paying, card binding and a direct payment for a bet. `setUp`
 * loads the server's pay types into `RechargeTypes` the way app start does, then saves a session
 * for a user with a zero balance. The `recharge` helper opens the screen, picks a pay type by its
 * shown name, enters an amount and confirms. It returns the controller, so tests can pause and
 * resume the activity to set off the status query. Assertions read the server's recharge list
 * (state "0" for unpaid, amounts in fen), the balance and the ledger.
 */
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

    /**
     * Started and reset in `setUp` and stopped in `tearDown`, so `recharges()` and `balanceFen`
     * hold only this test's records.
     */
    private StubServer server;
    private String userno;
    /**
     * The application's base injector; tests use it to reach the app's HTTP client and session
     * state directly.
     */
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
        // A zero balance, so a bet cannot be paid from the account and opens the recharge screen.
        user.getUserAccountBean().setBalance("0.00");
        user.getUserAccountBean().setGoldBalance("0");
        // The session is saved after the pay types, so the recharge screen finds both when it
        // opens.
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
        // Lets the screen's startup work finish before the type list is opened.
        AppRunner.run(activity, 1000);
        // Shows the full pay-type list, not only the default choice.
        activity.findViewById(R.id.more_recharge_type).performClick();
        ListView types = (ListView) activity.findViewById(R.id.rechargeTypeList);
        // Each row is built fresh from the adapter and clicked only if its name matches exactly.
        // If no name matches, nothing is clicked and the screen's current choice stays.
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            android.view.View row = types.getAdapter().getView(i, null, types);
            if (payType.equals(((TextView) row.findViewById(R.id.rechargeTypeName)).getText().toString())) {
                row.performClick();
            }
        }
        ((EditText) activity.findViewById(R.id.rechargeAmountView)).setText(yuan);
        // Confirm runs the amount check and the chosen channel's flow; the caller runs the
        // activity to see the result.
        activity.findViewById(R.id.rechangeConfirmBtn).performClick();
        return controller;
    }

    private static String popupText() {
        // Joins the text of every TextView in the latest popup, each followed by '|'. The result
        // serves both for `contains` checks and as the assertion message.
        StringBuilder text = new StringBuilder();
        for (TextView view : AppRunner.findAll(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), TextView.class)) {
            text.append(view.getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void anAmountBelowTheMinimumIsRefused() throws Exception {
        // 5 yuan is under the 10-yuan minimum.
        AppRunner.run(recharge("支付宝支付", "5").get(), 1000);
        assertEquals("充值金额不能低于10元", ShadowToast.getTextOfLatestToast());
        // A refused amount never reaches the server as a recharge order.
        assertEquals(0, server.recharges().size());
    }

    @Test
    public void anAlipayRechargeStaysUnpaidUntilPaidAndThenCreditsTheBalance() throws Exception {
        ActivityController<RechargeActivity> controller = recharge("支付宝支付", "50");
        AppRunner.run(controller.get(), 1500);
        List<JSONObject> orders = server.recharges();
        assertEquals(1, orders.size());
        // State "0" means unpaid; 50 yuan is stored as 5000 fen.
        assertEquals("0", orders.get(0).getString("state"));
        assertEquals(5000, orders.get(0).getLongValue("amountFen"));

        // back from the pay app: the screen asks the server and shows the unpaid answer
        controller.pause().resume();
        AppRunner.run(controller.get(), 1500);
        assertTrue(popupText(), popupText().contains("充值未成功，请稍后再试或联系客服。"));
        // An unpaid order leaves the balance at zero.
        assertEquals(0, server.balanceFen(userno));

        // a new order, which the channel reports paid
        controller = recharge("支付宝支付", "50");
        AppRunner.run(controller.get(), 1500);
        // `markRechargePaid` returns true only when it marks the order; index 1 is the second
        // order, made just above.
        assertTrue(server.markRechargePaid(server.recharges().get(1).getString("transactionId")));
        // Pausing and resuming again sets off the status query, now for the paid order.
        controller.pause().resume();
        AppRunner.run(controller.get(), 1500);
        assertTrue(popupText(), popupText().contains("您已成功充值50元，祝您购彩愉快！"));
        assertEquals(5000, server.balanceFen(userno));
        List<JSONObject> ledger = server.ledger(userno);
        // The newest ledger entry is the recharge credit.
        assertEquals("recharge", ledger.get(ledger.size() - 1).getString("kind"));
    }

    @Test
    public void eachListedChannelGivesTheCodesAnswerAndNothingIsPaid() throws Exception {
        // real-name first for the channels that ask; scan code and H5 open their pages; the SDKs
        // stand-ins (Umpay, WeChat) pay nothing; large pay without a card opens the binding page
        String[][] channels = {
                {"快捷支付", "VerifiedRealNameActivity"},
                {"微信扫码支付", "ScannerCodePayActivity"},
                {"银联快捷支付", "VerifiedRealNameActivity"},
                {"微信手机支付", "CommonH5LoadActivity"},
                {"TQ支付", "RechargeActivity"},
                {"银行卡大额支付", "BindBankCardAndPayActivity"},
                {"微信支付", "RechargeActivity"},
        };
        // Every channel is tried with 300 yuan. The channel name is the assertion message, so a
        // failure names the channel whose screen differed.
        for (String[] channel : channels) {
            Activity shown = AppRunner.run(recharge(channel[0], "300").get(), 2000);
            assertEquals(channel[0], channel[1], shown.getClass().getSimpleName());
        }
        // The last channel, WeChat, leaves a toast asking to install or update WeChat.
        assertEquals("请您安装微信或更新至最新版本", ShadowToast.getTextOfLatestToast());
        // Only three of the seven channels leave an order on the server, and all three stay
        // unpaid.
        assertEquals(3, server.recharges().size());
        for (JSONObject order : server.recharges()) {
            assertEquals("0", order.getString("state"));
        }
        assertEquals(0, server.balanceFen(userno));
    }

    /** Fills a card form of the large-pay or quick-pay binding page. */
    private static void fillCard(Activity bind, String code) {
        ((EditText) bind.findViewById(R.id.personIdCardEdit)).setText("11010519491231002X");
        ((EditText) bind.findViewById(R.id.bankCardIdEdit)).setText("6222020200112233445");
        ((TextView) bind.findViewById(R.id.bankNameText)).setText("工商银行");
        ((EditText) bind.findViewById(R.id.userMobileId)).setText("13800000007");
        ((EditText) bind.findViewById(R.id.verificationCode)).setText(code);
    }

    @Test
    public void aLargePayCardIsBoundWithItsSmsCodeThenPaysWithThePayPassword() throws Exception {
        // No card is bound yet, so large pay opens the binding page.
        Activity bind = AppRunner.run(recharge("银行卡大额支付", "300").get(), 2000);
        fillCard(bind, "");
        // Asks the server to send an SMS code to the mobile number.
        bind.findViewById(R.id.btnYanZhengMa).performClick();
        AppRunner.run(bind, 1000);
        // Picks a code certain to differ from the one sent: "111111" if the server sent "000000",
        // otherwise "000000".
        fillCard(bind, "000000".equals(server.smsCode("13800000007")) ? "111111" : "000000");
        bind.findViewById(R.id.completeBinding).performClick();
        AppRunner.run(bind, 1000);
        // A wrong code is refused and no recharge is created.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.recharges().size());

        // The code the server actually sent binds the card and creates an order.
        fillCard(bind, server.smsCode("13800000007"));
        bind.findViewById(R.id.completeBinding).performClick();
        AppRunner.run(bind, 1000);
        assertTrue(bind.isFinishing());
        assertEquals("0", server.recharges().get(0).getString("state"));
        assertEquals(0, server.balanceFen(userno));
        // Sets a pay password through the HTTP client, so the card-list screen can take one.
        injector.getInstance(http.HttpCommonInterface.class).bindPayPassword(userno, "pay12345");
        // With a card now bound, large pay opens the card list instead of the binding page.
        Activity cards = AppRunner.run(recharge("银行卡大额支付", "300").get(), 2000);
        assertEquals(BankCardListActivity.class, cards.getClass());
        // The wrong password creates no order; the right one creates the second order, still
        // unpaid.
        for (String password : new String[] {"wrong123", "pay12345"}) {
            ((EditText) cards.findViewById(R.id.payPasswordEdit)).setText(password);
            cards.findViewById(R.id.ImmediateRecharge).performClick();
            AppRunner.run(cards, 1000);
        }
        assertTrue(cards.isFinishing());
        assertEquals(2, server.recharges().size());
        assertEquals("0", server.recharges().get(1).getString("state"));
        assertEquals(0, server.balanceFen(userno));
    }

    @Test
    public void quickPayAsksForTheRealNameThenBindsACardThatThePayPasswordUnbinds() throws Exception {
        // The pay password is set first because unbinding the card later asks for it.
        injector.getInstance(http.HttpCommonInterface.class).bindPayPassword(userno, "pay12345");
        ActivityController<RechargeActivity> controller = recharge("快捷支付", "300");
        Activity verify = AppRunner.run(controller.get(), 2000);
        ((EditText) verify.findViewById(R.id.editRealName)).setText("孙七");
        ((EditText) verify.findViewById(R.id.editCertId)).setText("11010519491231002X");
        ((TextView) verify.findViewById(R.id.textBankName)).setText("工商银行");
        ((EditText) verify.findViewById(R.id.editBankNum)).setText("6222020200112233445");
        verify.findViewById(R.id.btn_confirm).performClick();
        AppRunner.run(verify, 1000);
        // Robolectric does not hand results back by itself, so the verify page's result is passed
        // to the recharge screen for the request it started.
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivityForResult().intent,
                shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        AppRunner.run(controller.get(), 1000);

        // Confirming again, now with the real name known, opens the quick-pay binding page.
        controller.get().findViewById(R.id.rechangeConfirmBtn).performClick();
        Activity bind = AppRunner.run(controller.get(), 2000);
        assertEquals(CommonBindBankCardAndPayActivity.class, bind.getClass());
        fillCard(bind, "");
        bind.findViewById(R.id.completeBinding).performClick();
        AppRunner.run(bind, 1000);
        // Binding with an empty code still leaves a first order, unpaid.
        assertEquals("0", server.recharges().get(0).getString("state"));
        // a credit card's expiry month is picked in the date popup
        bind.findViewById(R.id.creditCard).performClick();
        bind.findViewById(R.id.selectMonth).performClick();
        ListView dates = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.selectDateView);
        // Position 2 is the third month, shown as "03".
        dates.getAdapter().getView(2, null, dates).findViewById(R.id.dateChangeCheckBox).performClick();
        assertEquals("03", ((TextView) bind.findViewById(R.id.monthText)).getText().toString());
        // A bound card now makes quick pay open the card list.
        CommonBankCardListActivity cards = (CommonBankCardListActivity) AppRunner.run(recharge("快捷支付", "300").get(), 2000);
        ListView list = (ListView) cards.findViewById(R.id.bankCardListView);
        for (String password : new String[] {"wrong123", "pay12345"}) {
            // A long click on the card at position 0 opens the unbind popup.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            ((EditText) cards.confirmUnbindPopWindow.findViewById(R.id.payPwdEdit)).setText(password);
            cards.confirmUnbindPopWindow.findViewById(R.id.window_ok).performClick();
            AppRunner.run(cards, 1000);
            // The wrong password keeps the card (1) and the right one removes it (0); the message
            // names the password tried.
            assertEquals(password, "wrong123".equals(password) ? 1 : 0, cards.bankCardList.size());
        }
        // With no card left, quick pay opens the binding page again.
        assertEquals(CommonBindBankCardAndPayActivity.class, AppRunner.run(recharge("快捷支付", "300").get(), 2000).getClass());
    }

    @Test
    public void aShortBalancePaysDirectlyAndTheBetIsPlacedOncePaid() throws Exception {
        Activity list = AppRunner.run(Robolectric.buildActivity(
                com.briderel.activity.lottery.jc.zq.ZqMainActivity.class, new Intent()).setup().get(), 2000);
        android.widget.ExpandableListView matches = null;
        for (android.widget.ExpandableListView view : AppRunner.findAll(list.getWindow().getDecorView(),
                android.widget.ExpandableListView.class)) {
            // Keeps the last ExpandableListView that has an adapter.
            matches = view.getExpandableListAdapter() != null ? view : matches;
        }
        // Ticks the first option in the first two matches, making a 2-yuan bet.
        for (int i = 0; i < 2; i++) {
            matches.getExpandableListAdapter().getChildView(0, i, false, null, matches)
                    .findViewById(R.id.jczq_bqc_check01).performClick();
        }
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        Activity order = AppRunner.run(list, 1500);
        order.findViewById(R.id.jcOrderConfirmBtn).performClick();
        Activity confirm = AppRunner.run(order, 1500);
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        // The zero balance cannot cover the bet, so confirming opens recharge instead of a result
        // page.
        Activity recharge = AppRunner.run(confirm, 6000);
        assertEquals(RechargeActivity.class, recharge.getClass());

        ListView types = (ListView) recharge.findViewById(R.id.rechargeTypeList);
        // Position 1 is the second pay type in the list.
        types.getAdapter().getView(1, null, types).performClick();
        recharge.findViewById(R.id.rechangeConfirmBtn).performClick();
        AppRunner.run(recharge, 1500);
        JSONObject payment = server.recharges().get(0);
        // The payment is exactly the 200 fen the bet costs; no order is placed yet.
        assertEquals(200, payment.getLongValue("amountFen"));
        assertEquals(0, server.orders().size());

        // The channel reports the payment as paid.
        assertTrue(server.markRechargePaid(payment.getString("transactionId")));
        ((RechargeActivity) recharge).onPause();
        ((RechargeActivity) recharge).onResume();
        // On resume the paid status is found, the bet is placed and the result page shows.
        Activity result = AppRunner.run(recharge, 2000);
        assertEquals("充值成功", ((TextView) result.findViewById(R.id.betMessageTitle)).getText().toString());
        assertEquals(1, server.orders().size());
        // The balance stays at zero, since the recharge paid for the bet.
        assertEquals(0, server.balanceFen(userno));
    }

    /** Waits (real time, at most 5 s) for the direct-pay result page's countdown to enable its button. */
    private static void awaitEnabled(Activity page, android.view.View button) throws Exception {
        // At most 50 rounds of 100 ms, 5 s in all, each running the page's pending work so the
        // countdown can enable the button.
        for (int i = 0; i < 50 && !button.isEnabled(); i++) {
            Thread.sleep(100);
            AppRunner.run(page, 0);
        }
        // Fails if the button is still disabled after 5 s.
        assertTrue(button.isEnabled());
    }

    @Test
    public void aPendingDirectPayIsAskedAgainAndShowsSuccessOnlyOncePaid() throws Exception {
        // Creates a 200-yuan recharge directly through the app's HTTP client, without the recharge
        // screen.
        String answer = injector.getInstance(http.HttpCommonInterface.class).recharge(new JSONObject()
                .fluentPut("userNo", userno).fluentPut("rechargeType", "alipaySecurity").fluentPut("amount", "200").toJSONString());
        // The answer's "result" is itself a JSON string, so it is parsed a second time to reach
        // `transactionId`.
        String transactionId = JSONObject.parseObject(JSONObject.parseObject(answer).getString("result")).getString("transactionId");
        // The session state gets an empty bet slip before the result page opens.
        injector.getInstance(com.briderel.application.SessionState.class)
                .setBetAndGift(new com.briderel.data.net.newtransaction.BetAndGiftPojo());
        // as RechargeActivity opens it when the status query answered "1" (still pending)
        Intent intent = new Intent().putExtra("status", "1").putExtra("transactionId", transactionId);
        // Opens the direct-pay result page in its pending state for this transaction.
        Activity page = Robolectric.buildActivity(com.briderel.activity.buy.high.DirectionPaySuccessActivity.class, intent).setup().get();
        TextView title = (TextView) page.findViewById(R.id.betMessageTitle);
        android.view.View again = page.findViewById(R.id.faileBtn);

        // still unpaid: asking again keeps the page pending
        awaitEnabled(page, again);
        again.performClick();
        AppRunner.run(page, 1000);
        // The server still reports the order unpaid, so the title stays on the pending text.
        assertEquals("充值结果查询中", title.getText().toString());

        // the channel reports it paid: asking again shows success
        assertTrue(server.markRechargePaid(transactionId));
        awaitEnabled(page, again);
        again.performClick();
        AppRunner.run(page, 1000);
        assertEquals("充值成功", title.getText().toString());
        // let the page's countdown threads end within this test
        Thread.sleep(3100);
        // Runs the page's remaining work after the wait, so nothing from this page runs on into
        // the next test.
        AppRunner.run(page, 0);
    }
}
