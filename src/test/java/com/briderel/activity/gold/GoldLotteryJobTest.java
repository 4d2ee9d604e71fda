/*
 * Drives the gold-bean screens against a local stub server, then checks both what the screens show
 * and the balances the server holds. setUp gives every test a fresh server and a user with 5000
 * fen of cash. It also saves a matching local session, so the screens and the server start from
 * the same numbers. The first test pays a gold order by buying its beans with cash. The second
 * reads the gold hall and opens one of its lotteries. The third buys beans from the user centre
 * through a recharge whose payment the test reports itself.
 */
package com.briderel.activity.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.application.SessionState;
import com.briderel.constants.RechargeTypes;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.UserBean;
import com.briderel.recharge.acitivity.RechargeActivity;
import com.briderel.util.UserSessionStore;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import recharge.RechargeHttpInterface;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** The gold-bean hall: the server's lottery grid and balances, a lottery opened in gold mode; cash for a gold order. */
@RunWith(RobolectricTestRunner.class)
public class GoldLotteryJobTest {

    /**
     * Started and reset before each test and stopped after it, so no balance, order or ledger
     * entry carries over between tests.
     */
    private StubServer server;
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("sunba", "abc12345", "13800000008");
        // 5000 fen is 50.00 yuan, the same cash that loggedIn writes into the local account bean.
        server.deposit(userno, 5000);
        loggedIn();
    }

    /** Saves the user as a login does. */
    private void loggedIn() {
        UserBean user = new UserBean();
        user.setUserno(userno);
        user.setUserName("sunba");
        // The token is issued by the stub, so requests the screens send with it are accepted for
        // this user.
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000008");
        user.getUserAccountBean().setBalance("50.00");
        // The bean balance starts at 0 because setUp gives the server user cash only.
        user.getUserAccountBean().setGoldBalance("0");
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(UserSessionStore.class).saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Resolves from the same application injector the screens use, so the test and the activities
     * share the same SessionState, RechargeTypes and interface instances.
     */
    private static <T> T app(Class<T> type) {
        return RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(type);
    }

    @Test
    public void theGoldShortfallOfAnOrderIsExchangedFromCashAndTheOrderPaid() throws Exception {
        BetAndGiftPojo order = new BetAndGiftPojo();
        order.setUserno(userno);
        order.setLotno("3020");
        order.setBet_code("302001-" + "20261214001(-0.5:3_1.92)");
        // 10000 matches the 100 beans of the orderAmount extra below, taking the amount as beans
        // counted in hundredths.
        order.setAmount("10000");
        // Stored before the activity is built, so the order is already in the shared session state
        // when the screen starts.
        app(SessionState.class).setBetAndGift(order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldOrderForCashActivity.class);
        intent.putExtra("orderAmount", "100金豆");
        Activity cash = AppRunner.run(Robolectric.buildActivity(GoldOrderForCashActivity.class, intent).setup().get(), 1000);
        // 100 beans cost 1.00 yuan at the 100-beans-per-yuan rate that the hall test shows (50.00
        // yuan buys 5000.00 beans).
        assertEquals("1.00元", ((TextView) cash.findViewById(R.id.recharge_amount)).getText().toString());

        cash.findViewById(R.id.confirmLayout).performClick();
        assertEquals(BetSuccessActivity.class, AppRunner.run(cash, 1500).getClass());
        // Only the 100 fen needed for the shortfall leaves the cash, and the beans bought are
        // spent on the order, so the gold balance ends at 0.
        assertEquals(5000 - 100, server.balanceFen(userno));
        assertEquals(0, server.goldFen(userno));
        // Index 1 is the second ledger entry, the one written after the setUp deposit.
        assertEquals("exchange", server.ledger(userno).get(1).getString("kind"));
    }

    @Test
    public void theHallShowsTheServersLotteriesAndOpensOneInGoldMode() throws Exception {
        GoldLottery hall = (GoldLottery) AppRunner.run(Robolectric.buildActivity(GoldLottery.class).setup().get(), 1500);
        GridView grid = (GridView) hall.findViewById(R.id.goldLotteryGridView);
        // All five entries come from the stub server's lottery list.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("50.00", ((TextView) hall.findViewById(R.id.cashBalance)).getText().toString());
        // The exchangeable amount is the cash balance times 100: 50.00 yuan gives 5000.00 beans.
        assertEquals("（可兑换5000.00金豆）", ((TextView) hall.findViewById(R.id.canExchangeAmount)).getText().toString());
        assertEquals("0.00", ((TextView) hall.findViewById(R.id.goldBalance)).getText().toString());

        // A row view is built straight from the adapter and clicked. The start intent is then read
        // from the application shadow, because the target activity is not run.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.briderel.activity.lottery.jc.zq.ZqMainActivity", opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("goldLottery", false));
    }

    @Test
    public void anExchangeFromTheUserCentreIsPaidAndCreditsTheBeansWithinTheLimit() throws Exception {
        // With isFirst set, the launch goes straight to the home screen and skips the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 6000);
        // The session is saved once the home screen is up, so the user-centre tab opened next
        // finds a logged-in user.
        loggedIn();
        // as a login does: the server's pay types are kept for the recharge screen
        app(RechargeTypes.class).saveRechargeTypes(app(RechargeHttpInterface.class).getRechargeTypes());
        main.selectTab(4);
        Activity tab = AppRunner.run(main.getLocalActivityManager().getCurrentActivity(), 2000);
        ExpandableListView menu = (ExpandableListView) tab.findViewById(R.id.personal_center_function_list);
        // The function grid is the single child of menu group 3. Its item 2 opens the exchange
        // screen.
        GridView grid = (GridView) menu.getExpandableListAdapter().getChildView(3, 0, true, null, menu)
                .findViewById(R.id.personalMenuGridView);
        grid.getAdapter().getView(2, null, grid).performClick();
        Activity exchange = AppRunner.run(tab, 1500);
        // The limit is again the 50 yuan of cash times 100.
        assertEquals("可兑换额度：5000金豆", ((TextView) exchange.findViewById(R.id.exchangeLimitText)).getText().toString());
        // 100 yuan is above the limit (its pop-up, no recharge); 50 goes on to the recharge screen
        for (String amount : new String[] {"100元（10000金豆）", "50元（5000金豆）"}) {
            exchange.findViewById(R.id.exchangeChooseBtn).performClick();
            AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), amount);
            exchange.findViewById(R.id.exchangeConfirmBtn).performClick();
        }
        // Only the in-limit 50 yuan confirm leaves the exchange page, so the next screen is the
        // recharge screen.
        Activity recharge = AppRunner.run(exchange, 1500);
        assertEquals(RechargeActivity.class, recharge.getClass());
        assertEquals("50.00", ((TextView) recharge.findViewById(R.id.rechargeForExchangeAmountView)).getText().toString());

        recharge.findViewById(R.id.more_recharge_type).performClick();
        ListView types = (ListView) recharge.findViewById(R.id.rechargeTypeList);
        types.getAdapter().getView(5, null, types).performClick(); // TQ支付
        recharge.findViewById(R.id.rechangeConfirmBtn).performClick();
        AppRunner.run(recharge, 1500);
        JSONObject payment = server.recharges().get(0);
        // The stub records the 50 yuan recharge as 5000 fen.
        assertEquals(5000, payment.getLongValue("amountFen"));
        // the pay app: the channel reports the order paid and the pay screen returns its success
        assertTrue(server.markRechargePaid(payment.getString("transactionId")));
        // The result extra carries "0000", the same code that receiveGoldBean replies with in the
        // number lottery test.
        shadowOf(recharge).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("umpResultCode", "0000"));
        Activity success = AppRunner.run(recharge, 1500);
        assertEquals("成功兑换5000金豆", ((TextView) success.findViewById(R.id.exchangeSuccessAmount)).getText().toString());
        // Cash is back at 5000 fen because the 50 yuan recharge was spent on the 50 yuan exchange.
        assertEquals(5000, server.balanceFen(userno));
        // 5000 beans are kept as 5000 × 100 in the unit goldFen reports.
        assertEquals(5000 * 100, server.goldFen(userno));
    }
}
