/*
 * Drives the single-match betting screens end to end under Robolectric, against a stub server that
 * holds a fresh user for each test, by clicking real views on the list, order and confirm pages.
 * The helpers are used in one order: list (or the hall) opens the match list, pick ticks options,
 * order presses Next and returns the order page, and row and betInfo act on and read that page.
 * Every step that starts a new screen is followed by AppRunner.run with a wait in milliseconds,
 * and the tests treat its return as the activity then in front. Results are checked against screen
 * text, toasts, the server's balance and orders, and the session's bet code.
 */
package com.briderel.activity.lottery.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.application.SessionState;
import com.briderel.model.UserBean;
import com.briderel.model.single.FootBallSingleInfoBean;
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

import bet.list.FootBallBaseAdapter;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** The single (Beidan) job: hall entry, play menu, match list per play, order page with its dan rules, confirmation, result. */
@RunWith(RobolectricTestRunner.class)
public class SingleBetJobTest {

    /**
     * Option checkbox ids in the order pick numbers them, so box 1 is the first entry and box 3
     * the last.
     */
    private static final int[] BOXES = {R.id.jclq_check01, R.id.jclq_check02, R.id.jclq_check03};

    private StubServer server;
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Each test gets a cleared server and a new user, so that user's balance and order list
        // start empty.
        server.reset();
        userno = server.addUser("sunqi", "abc12345", "13800000009");
        // The flag is written before any activity is built, so every screen in the test reads the
        // same stored value.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
    }

    /** Saves the user as a login does, with the server's balance. */
    private void loggedIn() {
        UserBean user = new UserBean();
        // The balance is read in fen and stored in yuan with two decimals, so 1000 fen becomes
        // "10.00".
        user.getUserAccountBean().setBalance(String.format("%.2f", server.balanceFen(userno) / 100.0));
        user.getUserAccountBean().setGoldBalance("0");
        user.setUserno(userno);
        user.setUserName("sunqi");
        // The token is issued by the same stub server, so the test can act as this user without
        // going through a login screen.
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000009");
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(UserSessionStore.class).saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FootBallSingleActivity list(boolean passPlay) throws Exception {
        // isSFGGPlay true opens the list in the pass play and false in the default play; the 2000
        // ms wait lets the matches load.
        Intent intent = new Intent().putExtra("isSFGGPlay", passPlay);
        return (FootBallSingleActivity) AppRunner.run(
                Robolectric.buildActivity(FootBallSingleActivity.class, intent).setup().get(), 2000);
    }

    /** Ticks option `box` (1-based) on matches `from` to `count` - 1 of the list, first day first. */
    private static void pick(Activity list, int from, int count, int box) {
        ExpandableListView view = (ExpandableListView) list.findViewById(R.id.buy_ruyi_guess_group_list);
        FootBallBaseAdapter adapter = (FootBallBaseAdapter) view.getExpandableListAdapter();
        // done counts matches across all day groups, so from and count are overall positions, not
        // positions within a day, and count is an end position, not a number of clicks. For
        // example, pick(list, 2, 3, 3) walks positions 0, 1 and 2 and clicks option 3 only at
        // position 2. The list must hold at least count matches.
        for (int group = 0, done = 0; done < count; group++) {
            for (int child = 0; child < adapter.getChildrenCount(group) && done < count; child++, done++) {
                if (done >= from) {
                    // Each click lands on a row view the adapter builds fresh, not on a row laid
                    // out on screen.
                    adapter.getChildView(group, child, false, null, view).findViewById(BOXES[box - 1]).performClick();
                }
            }
        }
    }

    private static SingleOrderActivity order(Activity list) throws Exception {
        // Presses the Next button found by its text; the wait then lets the order page come to the
        // front.
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        return (SingleOrderActivity) AppRunner.run(list, 1500);
    }

    /** Clicks `id` on the order page's row `position`. */
    private static void row(SingleOrderActivity order, int position, int id) {
        ListView rows = (ListView) order.findViewById(R.id.singleOrderList);
        // A fresh row from the adapter is clicked, so the call does not depend on scrolling or on
        // which rows are laid out.
        rows.getAdapter().getView(position, null, rows).findViewById(id).performClick();
    }

    private static String betInfo(Activity order) {
        return ((TextView) order.findViewById(R.id.singleOrderBetInfo)).getText().toString();
    }

    @Test
    public void fromTheHallAThreeMatchParlayIsPaidAndEndsOnTheResult() throws Exception {
        // 1000 fen covers the single 2-yuan ticket paid below.
        server.deposit(userno, 1000);
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 8000);
        Activity hall = main.getLocalActivityManager().getCurrentActivity();
        // Unwrapping the header adapter makes index 2 the third hall entry, counted without header
        // views.
        ListView entries = (ListView) hall.findViewById(R.id.myList);
        ((HeaderViewListAdapter) entries.getAdapter()).getWrappedAdapter().getView(2, null, entries)
                .findViewById(R.id.leftLotteryLayout).performClick();
        Activity list = AppRunner.run(main, 2000);
        assertEquals(FootBallSingleActivity.class, list.getClass());
        list.findViewById(R.id.topTitleLayout).performClick();
        // Clicking the title opens the play menu as a popup, which is read from the shadow
        // application as the newest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The short wait lets the popup's grid lay out, so child bounds and the grid height are
        // real for the checks that follow.
        AppRunner.run(list, 250);
        GridView plays = (GridView) menu.getContentView().findViewById(R.id.chooseviewfirst);
        assertEquals(6, plays.getChildCount());
        // The sixth play's bottom must sit inside the grid's height minus its bottom padding, so
        // all six plays show without scrolling.
        assertTrue(plays.getChildAt(5).getBottom() <= plays.getHeight() - plays.getPaddingBottom());
        menu.dismiss();
        // The login is saved after the menu checks and before any pick, so the order and payment
        // steps run as this user.
        loggedIn();

        // The first three matches on option 1 give one three-match parlay: 1 bet at 1 multiple, 2
        // yuan in all.
        pick(list, 0, 3, 1);
        SingleOrderActivity order = order(list);
        assertEquals("共1注  1倍  共2元", betInfo(order));
        order.findViewById(R.id.singleOrderConfirmBtn).performClick();
        Activity confirm = AppRunner.run(order, 1500);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        Activity result = AppRunner.run(confirm, 6000);

        assertEquals(BetSuccessActivity.class, result.getClass());
        // 2 yuan is 200 fen, taken from the 1000 fen deposited.
        assertEquals(1000 - 200, server.balanceFen(userno));
        // The first stored order's bet code is compared as a whole string.
        assertEquals("3x1@500110001-101(3)|102(3)|103(3)^", server.orders().get(0).getString("betCode"));
    }

    @Test
    public void aDanNeedsAPickAndLeavesTwoFreeMatchesAndBuildsADanCode() throws Exception {
        loggedIn();
        SingleOrderActivity order = order(pickFour());
        // Dans on rows 0 and 1 are accepted, and a third is refused with the toast saying dans
        // cannot exceed two.
        row(order, 0, R.id.bdOrderDanIcon);
        row(order, 1, R.id.bdOrderDanIcon);
        row(order, 2, R.id.bdOrderDanIcon);
        assertEquals("胆码不能超过2个", ShadowToast.getTextOfLatestToast());
        // pick ticked option 1 on all four rows, so this click clears row 3's pick, and the dan
        // click after it is not kept: the asserts below find no dan on row 3.
        row(order, 3, R.id.jclq_check01);
        row(order, 3, R.id.bdOrderDanIcon);
        List<FootBallSingleInfoBean> matches = order.adapter.getMatches();
        assertTrue(matches.get(0).isDan() && matches.get(1).isDan());
        assertFalse(matches.get(2).isDan() || matches.get(3).isDan());

        // three picked matches with two dans break the rule of at most picked - 2 dans
        order.findViewById(R.id.singleOrderConfirmBtn).performClick();
        // The confirm click must not leave the order page while the dan count breaks the rule.
        assertEquals(order, AppRunner.run(order, 1000));
        // Clearing row 1's dan leaves one dan among three picks, within the limit of 3 - 2 = 1.
        row(order, 1, R.id.bdOrderDanIcon);
        assertEquals("共1注  1倍  共2元", betInfo(order));
        order.findViewById(R.id.singleOrderConfirmBtn).performClick();
        assertEquals(OrderConfirmActivity.class, AppRunner.run(order, 1500).getClass());
        // This test stops on the confirm page, so the code is read from the session's pending bet
        // rather than from the server, and it is compared as a whole string.
        assertEquals("3x1@500120001-101(3)#102(3)|103(3)^", RoboGuice.getInjector(order)
                .getInstance(SessionState.class).getBetAndGift().getBet_code());
    }

    private static FootBallSingleActivity pickFour() throws Exception {
        // Default play, with the first four matches ticked on option 1.
        FootBallSingleActivity list = list(false);
        pick(list, 0, 4, 1);
        return list;
    }

    @Test
    public void thePassPlayNeedsThreeMatchesAndHasNoDan() throws Exception {
        FootBallSingleActivity list = list(true);
        // Two matches on option 3 in the pass play; the title must be the sixth play name in the
        // resource array.
        pick(list, 0, 2, 3);
        assertEquals(list.getResources().getStringArray(R.array.football_single_play_choose_type)[5], list.topLayout.getTitle());
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        assertEquals("请至少选择3场比赛！", ShadowToast.getTextOfLatestToast());
        // After the refused Next, the list stays in front.
        assertEquals(list, AppRunner.run(list, 1000));

        // Walking positions 0 to 2 clicks only position 2, which adds the third match to the first
        // two picks for three in all.
        pick(list, 2, 3, 3);
        SingleOrderActivity order = order(list);
        ListView rows = (ListView) order.findViewById(R.id.singleOrderList);
        // No order row offers a dan icon in the pass play.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, rows.getAdapter().getView(i, null, rows).findViewById(R.id.bdOrderDanIcon).getVisibility());
        }
        assertEquals("共1注  1倍  共2元", betInfo(order));
    }
}
