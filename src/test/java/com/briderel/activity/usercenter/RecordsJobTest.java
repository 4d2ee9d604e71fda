/*
 * Robolectric tests run the bet-record, order-detail and chase-record screens against a stub
 * server. `setUp` starts and resets the server, registers and funds a user, and saves a session
 * carrying a server-issued auto-login token, so the app's HTTP calls act as that user. The `slip`,
 * `place` and `bet` helpers submit orders through the app's own HTTP client before any screen
 * opens. `open` builds an activity and lets `AppRunner` run its pending work. Each test then
 * checks list counts and texts on the screens, and the orders, balance and deleted flags the
 * server holds.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briderel.activity.lottery.jc.replay.GameReplayActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.component.jc.JcAgainstItemView;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.UserBean;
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

import http.HttpCommonInterface;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** Bet records, order detail and chase records against the orders and chases the server recorded. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobTest {

    /**
     * Started fresh for each test and stopped in `tearDown`, so the orders, chases and balances
     * each test reads are only its own.
     */
    private StubServer server;
    /**
     * User number the server assigns in `setUp`; every slip and balance query uses it.
     */
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Reset right after start, so nothing placed by an earlier test shows up in `orders()` or
        // the record lists.
        server.reset();
        userno = server.addUser("qianqi", "abc12345", "13800000007");
        // Amounts are in fen: 100000 fen is the 1000.00 yuan the local session shows, and the
        // chase test checks this figure minus its charges.
        server.deposit(userno, 100000);
        UserBean user = new UserBean();
        user.setUserno(userno);
        user.setUserName("qianqi");
        // The token comes from the server, so the session can only be built after `addUser` has
        // returned `userno`.
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000007");
        user.getUserAccountBean().setBalance("1000.00");
        user.getUserAccountBean().setGoldBalance("0");
        // Saving the session last means screens opened later find a logged-in user with a valid
        // token.
        inject(UserSessionStore.class).saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T inject(Class<T> type) {
        // Asks the application's base RoboGuice injector for the instance, the same one the app
        // uses, so test calls go through the app's real HTTP client and session store.
        return RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(type);
    }

    /** A bet slip of `bets` bets at one multiple (2 yuan a bet), as the order pages fill one. */
    private BetAndGiftPojo slip(String lotno, String code, long bets, long periods) {
        BetAndGiftPojo bet = new BetAndGiftPojo();
        bet.setUserno(userno);
        bet.setLotno(lotno);
        bet.setBatchcode("2026348");
        bet.setBatchnum(String.valueOf(periods));
        bet.setBet_code(code);
        bet.setLotmulti("1");
        bet.setZhushu(String.valueOf(bets));
        // Amount in fen is bets × 200: one bet gives 200 and the six-bet optimised slip gives
        // 1200. With 3 periods the chase test sees 600 charged, so this is the amount for one
        // period.
        bet.setAmount(String.valueOf(bets * 200));
        return bet;
    }

    /** Places a bet through the app's HTTP client, as the order pages submit one. */
    private static void place(BetAndGiftPojo bet) {
        // The server's answer must contain "0000"; any other reply fails the test here, before any
        // screen opens.
        assertTrue(inject(HttpCommonInterface.class).submitBet(JSON.toJSONString(bet), "false").contains("0000"));
    }

    private void bet(String lotno, String code, long periods) {
        // One bet at one multiple, so each order costs 200 fen for each period.
        place(slip(lotno, code, 1, periods));
    }

    private static Activity open(Class<? extends Activity> type) throws Exception {
        // `setup()` takes the activity through create, start and resume. `AppRunner.run` then lets
        // its work run for up to 1500 ms and returns the activity the tests go on with.
        return AppRunner.run(Robolectric.buildActivity(type, new Intent()).setup().get(), 1500);
    }

    /** The first tab's list (with its pull-refresh header and load-more footer). */
    private static ListView records(Activity page) {
        // Returns the first pull-refresh list in the page's view tree, which is the first tab's
        // list.
        return AppRunner.find(page.getWindow().getDecorView(), com.briderel.component.refeshlistview.PullRefreshLoadListView.class);
    }

    /** Taps the list's "查看更多" footer. */
    private static void loadMore(ListView rows) {
        // The footer is the adapter's last position, so with one order (count 3) this is position
        // 2.
        int last = rows.getAdapter().getCount() - 1;
        // Builds the footer view fresh from the adapter and clicks its text; the assertion fails
        // if that text is not on it.
        assertTrue(AppRunner.clickText(rows.getAdapter().getView(last, null, rows), "查看更多"));
    }

    private static String text(Activity page, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is missing from the page.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aJcBetShowsItsMatchesAndAmountInItsDetailIsListedInTheRecordsAndReplays() throws Exception {
        ZqMainActivity list = (ZqMainActivity) open(ZqMainActivity.class);
        // Keeps the last ExpandableListView that has an adapter, skipping any without one.
        ExpandableListView matches = null;
        for (ExpandableListView view : AppRunner.findAll(list.getWindow().getDecorView(), ExpandableListView.class)) {
            matches = view.getExpandableListAdapter() != null ? view : matches;
        }
        // Ticks the first option in the first two matches of the first group, which makes one
        // two-match bet: "1注  1倍", 2.00 yuan.
        for (int i = 0; i < 2; i++) {
            ((JcAgainstItemView) matches.getExpandableListAdapter().getChildView(0, i, false, null, matches))
                    .findViewById(R.id.jczq_bqc_check01).performClick();
        }
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        Activity order = AppRunner.run(list, 1500);
        order.findViewById(R.id.jcOrderConfirmBtn).performClick();
        Activity confirm = AppRunner.run(order, 1500);
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        // Submitting the bet waits up to 6000 ms, longer than the other steps, before the result
        // page is used.
        Activity result = AppRunner.run(confirm, 6000);
        result.findViewById(R.id.checkOrderBtn).performClick();
        Activity detail = AppRunner.run(result, 1500);

        assertEquals(MoneyDetailCommonActivity.class, detail.getClass());
        assertEquals("2.00", text(detail, R.id.orderBetMoneyView));
        assertEquals("1注  1倍", text(detail, R.id.jcBetDetailView));
        ListView bets = (ListView) detail.findViewById(R.id.jcBetOrderDetailList);
        // Subtracts the header rows, leaving one row for each of the two chosen matches.
        assertEquals(2, bets.getAdapter().getCount() - bets.getHeaderViewsCount());
        // Position 1 is the first match row after the header; its second child holds the two teams
        // on separate lines.
        assertEquals("阿森纳\nVS\n切尔西", ((TextView) ((android.view.ViewGroup) bets.getAdapter()
                .getView(1, null, bets)).getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.topRightCustomLayout).getVisibility()); // scores polled
        ListView scores = (ListView) detail.findViewById(R.id.teamEventDetailList);
        assertEquals("阿森纳-1切尔西", ((TextView) scores.getAdapter().getView(1, null, scores)
                .findViewById(R.id.teamAgainst)).getText().toString()); // the handicap stands between the teams

        detail.findViewById(R.id.oneSelfBetBtn).performClick();
        Activity page = AppRunner.run(detail, 1500);
        assertEquals(MoneyDetailActivity.class, page.getClass());
        ListView rows = records(page);
        assertEquals(3, rows.getCount()); // header, the order, the load-more footer
        // Position 1 is the single order, below the header at position 0.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        detail = AppRunner.run(page, 1500);
        // The detail shows the id of the only order the server recorded.
        assertEquals(server.orders().get(0).getString("id"), text(detail, R.id.orderIdView));

        detail.findViewById(R.id.gameReplayLayout).performClick();
        Activity replay = AppRunner.run(detail, 1500);
        assertEquals(GameReplayActivity.class, replay.getClass());
        // Subtracting one row leaves one row for each of the two matches of the order.
        assertEquals(2, ((ListView) replay.findViewById(R.id.gameReplayList)).getAdapter().getCount() - 1);
        AppRunner.clickText(replay.getWindow().getDecorView(), "继续投注");
        assertEquals(ZqMainActivity.class, AppRunner.run(replay, 1500).getClass());
        // Going on from the replay hands the betting page the "GameReplay" flag through the replay
        // page's result intent.
        assertTrue(shadowOf(replay).getResultIntent().getBooleanExtra("GameReplay", false));
    }

    @Test
    public void aPlayCodeGivenToTheRecordsListsTheWholeLotteryItsTitleNames() throws Exception {
        // The order is on lottery 3001, but the records below are opened with code 3002.
        bet("3001", "1x1@301:0:3001-3", 1);
        Activity page = AppRunner.run(Robolectric.buildActivity(MoneyDetailActivity.class,
                new Intent().putExtra("lotNo", "3002")).setup().get(), 1500);
        assertEquals("竞彩篮球", text(page, R.id.topTitleText));
        // The 3001 order is still listed, so the code given selects its whole lottery, whose title
        // is checked above.
        assertEquals(1 + 2, records(page).getCount()); // header, the 3001 order, the load-more footer
    }

    @Test
    public void deletingAnOrderInDeleteModeRemovesIt() throws Exception {
        bet("1001", "01,02,03,04,05,06|07", 1);
        bet("1001", "01,02,03,04,05,07|08", 1);
        Activity page = open(MoneyDetailActivity.class);
        ListView rows = records(page);
        // A long click on the first order switches the list to delete mode; the plain click after
        // it selects that row.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("已选择1项", text(page, R.id.del_count));
        page.findViewById(R.id.delete_order).performClick();
        // Confirms in the latest popup window; the assertion fails if it has no "删除" text.
        assertTrue(AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), "删除"));
        AppRunner.run(page, 2000);

        assertEquals(true, server.orders().get(1).getBooleanValue("deleted")); // the newer one, listed first
        assertEquals(null, server.orders().get(0).get("deleted"));
        // Header, the one order left, and the footer.
        assertEquals(3, records(page).getCount());
    }

    @Test
    public void theLotteryPickerAndTheWonTabFilterTheRecords() throws Exception {
        bet("1001", "01,02,03,04,05,06|07", 1);
        bet("3001", "1x1@301:0:3001-3", 1);
        Activity page = open(MoneyDetailActivity.class);
        // Two orders on two lotteries, plus header and footer.
        assertEquals(2 + 2, records(page).getCount());
        page.findViewById(R.id.container_all_kind).performClick();
        GridView lotteries = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, lotteries.getCount()); // all, and the two the user bought
        // Position 2 is the third grid cell; picking it leaves only the basketball order listed.
        lotteries.performItemClick(null, 2, 2);
        AppRunner.run(page, 1500);
        assertEquals("竞彩篮球", text(page, R.id.topTitleText));
        assertEquals(1 + 2, records(page).getCount());

        AppRunner.clickText(page.getWindow().getDecorView(), "中奖");
        AppRunner.run(page, 1500);
        // No order has won, so the second tab shows its empty-data layout.
        assertEquals(View.VISIBLE, ((MoneyDetailActivity) page).noDataLayouts[1].getVisibility());
    }

    @Test
    public void thePrizeOptimisationDetailListsEachBetOfTheOrderWithItsDanAlwaysIn() throws Exception {
        // Six bets at one multiple give 1200 fen, over three matches with 2x1 and 3x1 passes.
        BetAndGiftPojo optimised = slip("3011", "2x1,3x1@001:1:3010-3,3010-1;002:0:3010-3;003:0:3010-0", 6, 1);
        optimised.setPrizeOptimizeType("1");
        place(optimised);
        Activity page = open(MoneyDetailActivity.class);
        records(page).performItemClick(records(page).getChildAt(1), 1, 1);
        Activity detail = AppRunner.run(page, 1500);
        detail.findViewById(R.id.jcPrizeDetialLayout).performClick();
        Activity bets = AppRunner.run(detail, 1500);

        assertEquals(JCPrizeOptDetailActivity.class, bets.getClass());
        android.widget.ListAdapter rows = ((ListView) bets.findViewById(R.id.prizeOptList)).getAdapter();
        // One row for each of the six bets; rows 0 and 5 are checked as examples.
        assertEquals(6, rows.getCount());
        assertEquals("001胜 × 002胜  1倍", rows.getItem(0));
        assertEquals("001平 × 002胜 × 003负  1倍", rows.getItem(5));
    }

    @Test
    public void withoutALoginTheRecordsOpenTheLoginPage() throws Exception {
        // An empty stored access token leaves the app with no login.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", 0).edit().putString("accessToken", "").commit();
        // Opening the records with no login shows the login page instead.
        assertEquals(com.briderel.activity.common.login.UserLoginActivity.class, open(MoneyDetailActivity.class).getClass());
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        // Twelve orders; the blue number cycles 01–09, so i = 9 gives 01 again. Repeated codes are
        // still separate orders.
        for (int i = 0; i < 12; i++) {
            bet("1001", "01,02,03,04,05,06|0" + (i % 9 + 1), 1);
        }
        Activity page = open(MoneyDetailActivity.class);
        // The first page holds 10 orders, plus header and footer.
        assertEquals(10 + 2, records(page).getCount());
        loadMore(records(page));
        AppRunner.run(page, 1500);
        // The second page adds the remaining 2: 12 + 2 = 14.
        assertEquals(12 + 2, records(page).getCount());
        loadMore(records(page));
        AppRunner.run(page, 1500);
        // A third load adds nothing, and a toast says the last page has been reached.
        assertEquals(12 + 2, records(page).getCount());
        assertEquals("已至尾页", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChaseIsListedItsPeriodsOpenAndStoppingAWaitingPeriodRefundsIt() throws Exception {
        // A three-period chase at one bet each.
        bet("1001", "01,02,03,04,05,06|07", 3);
        // All three periods are charged at once: 3 × 200 = 600 fen.
        assertEquals(100000 - 600, server.balanceFen(userno));
        Activity chases = open(ZhuihaoQueryActivity.class);
        ListView rows = records(chases);
        // Header, the one chase, footer.
        assertEquals(3, rows.getCount());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity detail = AppRunner.run(chases, 1500);

        assertEquals(MoneyDetailZhuihaoActivity.class, detail.getClass());
        // One period of three has been placed, so two remain.
        assertEquals("共3期，剩余2期", text(detail, R.id.zhuihaoDetailRemaining));
        ListView periods = (ListView) detail.findViewById(R.id.zhuihaoDetailList);
        // Position 2 is the second period, one still waiting; stopping it refunds its 200 fen.
        periods.getAdapter().getView(2, null, periods).findViewById(R.id.zhuihaoDetailStopBtn).performClick();
        AppRunner.run(detail, 1500);
        assertEquals("共3期，剩余1期", text(detail, R.id.zhuihaoDetailRemaining));
        // 600 − 200 refunded leaves 400 fen charged.
        assertEquals(100000 - 400, server.balanceFen(userno));

        // Position 1 is the first, placed period; it opens that period's order.
        periods.performItemClick(periods.getChildAt(1), 1, 1);
        Activity first = AppRunner.run(detail, 1500);
        assertEquals(MoneyDetailCommonActivity.class, first.getClass());
        assertEquals("2.00", text(first, R.id.orderBetMoneyView));
        // The number-lottery detail puts one space between bets and multiple, where the JC detail
        // puts two.
        assertEquals("1注 1倍", text(first, R.id.numberBetDetailView));
    }
}
