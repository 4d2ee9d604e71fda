/*
 * Drives the football JC betting flow under Robolectric against a StubServer. A match list is
 * built, wins are picked on its rows, 下一步 opens the order page, and its confirm button opens
 * OrderConfirmActivity. Confirming the bet there ends on either the result screen or recharge.
 * Each test starts and resets a server, may deposit into the added user's account, then calls
 * loggedIn. loggedIn copies the server's balance at the moment it is called, so a deposit must
 * come before it. Assertions check both the screen reached and the server's recorded balance and
 * orders.
 */
package com.briderel.activity.lottery.jc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.component.jc.JcAgainstItemView;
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
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** The JC job: match list, order page, order confirmation, bet result, with the server's balance. */
@RunWith(RobolectricTestRunner.class)
public class JcBetJobTest {

    /**
     * A new server is started and reset before every test and stopped after it, so no state from a
     * test's user, balance or orders carries over.
     */
    private StubServer server;
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        // The returned user number keys every later server call here: deposit, balanceFen,
        // issueAutoLoginToken and orders.
        userno = server.addUser("zhaoliu", "abc12345", "13800000006");
    }

    /** Saves the user as a login does, with the server's balance. */
    private void loggedIn() {
        UserBean user = new UserBean();
        // balanceFen is in fen, so it is divided by 100 and printed with two decimals; 10000 fen
        // becomes "100.00" and an empty account becomes "0.00".
        user.getUserAccountBean().setBalance(String.format("%.2f", server.balanceFen(userno) / 100.0));
        user.getUserAccountBean().setGoldBalance("0");
        user.setUserno(userno);
        user.setUserName("zhaoliu");
        // The access token comes from the server for this user, so the app's requests carry a
        // token the server recognises.
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000006");
        // The user is stored through the application's RoboGuice injector, not through a login
        // screen.
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(UserSessionStore.class).saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The match list with `picks` matches of the first day picked (a win on each). */
    private static ZqMainActivity pick(int picks) throws Exception {
        return pick(0, picks);
    }

    /** Picks a win on `picks` matches of the first day, from match `first` on. */
    private static ZqMainActivity pick(int first, int picks) throws Exception {
        // The list activity is created, taken through setup, and then handed to AppRunner.run with
        // 2000, giving its match data time to load before rows are read.
        ZqMainActivity list = (ZqMainActivity) AppRunner.run(
                Robolectric.buildActivity(ZqMainActivity.class, new Intent()).setup().get(), 2000);
        ExpandableListView matches = null;
        // The loop keeps overwriting, so the last ExpandableListView that has an adapter wins;
        // views without one are skipped.
        for (ExpandableListView view : AppRunner.findAll(list.getWindow().getDecorView(), ExpandableListView.class)) {
            if (view.getExpandableListAdapter() != null) {
                matches = view;
            }
        }
        ExpandableListAdapter adapter = matches.getExpandableListAdapter();
        for (int i = first; i < first + picks; i++) {
            // Group 0 is the first day and child i its i-th match; the row is built with no
            // convertView and is never attached, yet the later 下一步 step sees the picks clicked on
            // it.
            JcAgainstItemView row = (JcAgainstItemView) adapter.getChildView(0, i, false, null, matches);
            row.findViewById(R.id.jczq_bqc_check01).performClick();
        }
        return list;
    }

    /**
     * Runs the current activity for 1500 and returns whatever activity AppRunner.run hands back,
     * which is the same one if nothing was started.
     */
    private static Activity next(Activity from) throws Exception {
        return AppRunner.run(from, 1500);
    }

    @Test
    public void oneMatchIsNotEnoughForAParlay() throws Exception {
        loggedIn();
        // pick(1, 1) picks only the match at index 1, a single match.
        ZqMainActivity list = pick(1, 1);
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        assertEquals("请至少选择两场比赛！", ShadowToast.getTextOfLatestToast());
        // Getting the list back from next shows the refused 下一步 started no order page.
        assertEquals(list, next(list));
    }

    @Test
    public void twoMatchParlayIsPaidFromTheBalanceAndEndsOnTheResult() throws Exception {
        // 10000 fen is deposited before loggedIn so the saved session shows "100.00".
        server.deposit(userno, 10000);
        loggedIn();
        ZqMainActivity list = pick(2);
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        Activity order = next(list);
        assertEquals(JCOrdersActivity.class, order.getClass());
        // Two matches with one win each make a single 2串1 combination: 1 bet × 1 multiple × 2 元 =
        // 2 元.
        assertEquals("共1注  1倍  共2元", ((TextView) order.findViewById(R.id.jcOrderBetInfo)).getText().toString());

        order.findViewById(R.id.jcOrderConfirmBtn).performClick();
        Activity confirm = next(order);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        // The bet submission is given 6000, longer than the 1500 of the other steps.
        Activity result = AppRunner.run(confirm, 6000);

        assertEquals(BetSuccessActivity.class, result.getClass());
        // The 2 元 bet is 200 fen, so the balance must fall from 10000 to 9800.
        assertEquals(10000 - 200, server.balanceFen(userno));
        assertEquals(1, server.orders().size());
        // Only the prefix of the recorded betCode is checked, which names the 2x1 pass.
        assertTrue(server.orders().get(0).getString("betCode").startsWith("2x1@"));
    }

    @Test
    public void theHemaiTabListsTheServersPlans() throws Exception {
        loggedIn();
        // pick(0) picks nothing; it only loads the list so the 合买 tab can be opened.
        ZqMainActivity list = pick(0);
        AppRunner.clickText(list.getWindow().getDecorView(), "合买");
        AppRunner.run(list, 1500);
        android.widget.ListView plans = (android.widget.ListView) list.findViewById(R.id.joinListView);
        // The list's adapter is a HeaderViewListAdapter, so the wrapped adapter's count is taken
        // to leave header and footer rows out and count only the server's plans.
        assertEquals(3, ((android.widget.HeaderViewListAdapter) plans.getAdapter()).getWrappedAdapter().getCount());
    }

    @Test
    public void aShortBalanceIsRefusedWith1002AndOpensRecharge() throws Exception {
        // No deposit is made, so the session balance is "0.00" and the 2 元 bet cannot be covered.
        loggedIn();
        ZqMainActivity list = pick(2);
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        Activity order = next(list);
        order.findViewById(R.id.jcOrderConfirmBtn).performClick();
        Activity confirm = next(order);
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        Activity after = AppRunner.run(confirm, 6000);

        assertEquals(RechargeActivity.class, after.getClass());
        // A refused bet must leave the balance at 0 and record no order.
        assertEquals(0, server.balanceFen(userno));
        assertEquals(0, server.orders().size());
    }
}
