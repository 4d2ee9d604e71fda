/*
 * Drives the 14-game and R9 pool screens end to end under Robolectric, against a stub server that
 * holds a fresh user for each test. fromHall launches the app, saves the login and opens one hall
 * entry, and click ticks outcomes on list rows. The tests then press Next, read the order page's
 * bet text, confirm and pay. Each screen change is followed by AppRunner.run with a wait in
 * milliseconds, whose return the tests use as the activity in front. Results are checked against
 * screen text, toasts, the server balance and the stored bet code.
 */
package com.briderel.activity.lottery.zc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.home.MainActivity;
import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.model.UserBean;
import com.briderel.util.UserSessionStore;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** The ZC jobs: hall entry, 14-game and R9 lists, bet counts, order page, confirmation and payment. */
@RunWith(RobolectricTestRunner.class)
public class ZcBetJobTest {

    private StubServer server;
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("sunqi", "abc12345", "13800000007");
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves the user as a login does. */
    private void loggedIn() {
        UserBean user = new UserBean();
        // Fen are stored as yuan with two decimals, so 10000 fen is saved as "100.00".
        user.getUserAccountBean().setBalance(String.format("%.2f", server.balanceFen(userno) / 100.0));
        user.getUserAccountBean().setGoldBalance("0");
        user.setUserno(userno);
        user.setUserName("sunqi");
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000007");
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(UserSessionStore.class).saveUser(user);
    }

    /** Opens the hall entry in row 1 (2001, 4001, 4002) and lets its issue and matches load. */
    private FootBallMainActivity fromHall(int entryId) throws Exception {
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 8000);
        // The login is saved after launch but before the entry is opened, so the user is already
        // in the session when the pool screens open.
        loggedIn();
        Activity hall = main.getLocalActivityManager().getCurrentActivity();
        ListView halls = (ListView) hall.findViewById(R.id.myList);
        ((android.widget.HeaderViewListAdapter) halls.getAdapter()).getWrappedAdapter().getView(1, null, halls).findViewById(entryId).performClick();
        // The 3000 ms wait lets the issue and its match list load before the list is returned.
        return (FootBallMainActivity) AppRunner.run(hall, 3000);
    }

    /** Clicks option (0 win, 1 draw, 2 loss) on the given rows of a list. */
    private static void click(ListView list, int option, int... rows) {
        int[] ids = {R.id.homeLayout, R.id.vsLayout, R.id.guestLayout};
        for (int row : rows) {
            // Rows are built fresh with a null convert view, so the clicks do not depend on which
            // rows the list has laid out.
            list.getAdapter().getView(row, null, list).findViewById(ids[option]).performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fourteenGameFromTheHallIsPaidAndRecounted() throws Exception {
        server.deposit(userno, 10000);
        FootBallMainActivity list = fromHall(R.id.midLotteryLayout);
        ListView matches = (ListView) list.findViewById(R.id.buyZcListView);
        // The 14-game list shows exactly one row per game.
        assertEquals(14, matches.getAdapter().getCount());
        // A win on all fourteen games, plus a draw on row 0 and a loss on row 5, gives 2 × 2 = 4
        // bets, which is 8 yuan at 2 yuan a bet.
        click(matches, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13);
        click(matches, 1, 0);
        click(matches, 2, 5);
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        Activity order = AppRunner.run(list, 1000);
        assertEquals(ZcOrderActivity.class, order.getClass());
        assertEquals("共4注  1倍  共8元", text(order, R.id.zcOrderBetInfo));
        // One press of plus raises the multiple from 1 to 2, which doubles 8 yuan to 16.
        order.findViewById(R.id.zcOrderMultiplePlus).performClick();
        assertEquals("共4注  2倍  共16元", text(order, R.id.zcOrderBetInfo));

        order.findViewById(R.id.zcOrderConfirmBtn).performClick();
        Activity confirm = AppRunner.run(order, 1000);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        assertEquals(BetSuccessActivity.class, AppRunner.run(confirm, 6000).getClass());
        // 16 yuan is 1600 fen, taken from the 10000 fen deposited.
        assertEquals(10000 - 1600, server.balanceFen(userno));
        // The stored code is compared as a whole string with fourteen comma-separated places, one
        // per game in list order.
        assertEquals("31,3,3,3,3,30,3,3,3,3,3,3,3,3", server.orders().get(0).getString("betCode"));
    }

    @Test
    public void r9CountsNineOfThePicksWithTheDanInEach() throws Exception {
        server.deposit(userno, 10000);
        FootBallMainActivity list = fromHall(R.id.rightLotteryLayout);
        ListView matches = (ListView) list.findViewById(R.id.buyZcListView);
        // Ten games on win, with row 0 also on draw, gives the one double-pick game that the count
        // comments below work from.
        click(matches, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        click(matches, 1, 0);
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        Activity order = AppRunner.run(list, 1000);
        // 10 场取 9 场：含双选场的 9 个组合各 2 注，不含的 1 个组合 1 注
        assertEquals("共19注  1倍  共38元", text(order, R.id.zcOrderBetInfo));
        ListView rows = (ListView) order.findViewById(R.id.zcOrderListView);
        // The dan icon on order row 0 makes the double-pick game the dan.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.zcOrderDanIcon).performClick();
        // 胆场必取：其余 9 场取 8 场，9 个组合各 2 注
        assertEquals("共18注  1倍  共36元", text(order, R.id.zcOrderBetInfo));

        order.findViewById(R.id.zcOrderConfirmBtn).performClick();
        Activity confirm = AppRunner.run(order, 1000);
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        assertEquals(BetSuccessActivity.class, AppRunner.run(confirm, 6000).getClass());
        // The charge follows the dan count: 18 bets × 2 yuan = 36 yuan = 3600 fen.
        assertEquals(10000 - 3600, server.balanceFen(userno));
        // The code is compared as a whole string, fourteen places long.
        assertEquals("*31,3,3,3,3,3,3,3,3,3,#,#,#,#", server.orders().get(0).getString("betCode"));
    }

    @Test
    public void tooFewPicksAreRefused() throws Exception {
        FootBallMainActivity list = fromHall(R.id.midLotteryLayout);
        ListView matches = (ListView) list.findViewById(R.id.buyZcListView);
        // Thirteen of the fourteen games is not a full ticket, so Next is refused with the toast
        // asking for at least one bet.
        click(matches, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        assertEquals("请至少选择一注！", ShadowToast.getTextOfLatestToast());
        // After the refusal, the list stays in front.
        assertEquals(list, AppRunner.run(list, 500));

        // The fourteenth pick makes one bet, which the bottom bar shows as 1 bet for 2 yuan.
        click(matches, 0, 13);
        assertEquals("共1注2元", ((com.briderel.component.BetBottomLayout) list.findViewById(R.id.betBottomLayout)).getTeamNum());
    }
}
