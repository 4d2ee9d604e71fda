/*
 * Covers the basketball JC flow, BasketBallActivity, under Robolectric against a StubServer. Picks
 * are made on the first day's match rows from row, and 下一步 leads to JcLqOrderActivity, whose bet
 * line is read with betInfo. The bottom bar text and toasts show whether the picks allow a bet,
 * and one test pays through the confirmation screen. Others cover the 胜分差单关 menu, the league
 * filter and the analysis page. setUp always saves a user with a "0.00" balance, so only a test
 * that deposits and saves again can pay.
 */
package com.briderel.activity.lottery.lq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.BuyActivity;
import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.component.lq.JcLqAgainstView;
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

import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** The basketball JC job: match list, picks, order page, confirmation, and the analysis page. */
@RunWith(RobolectricTestRunner.class)
public class LqBetJobTest {

    /**
     * A fresh server is started and reset in setUp and stopped in tearDown.
     */
    private StubServer server;
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("sunqi", "abc12345", "13800000007");
        // Every test starts with this user saved, even the ones that never reach payment.
        loggedIn();
    }

    /** Saves the user as a login does. */
    private void loggedIn() {
        UserBean user = new UserBean();
        // The balance is written as a fixed "0.00", not read from the server.
        user.getUserAccountBean().setBalance("0.00");
        user.getUserAccountBean().setGoldBalance("0");
        user.setUserno(userno);
        user.setUserName("sunqi");
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000007");
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(UserSessionStore.class).saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BasketBallActivity list() throws Exception {
        // The list is built with an empty intent, set up, and run for 2000 so its matches load.
        return (BasketBallActivity) AppRunner.run(
                Robolectric.buildActivity(BasketBallActivity.class, new Intent()).setup().get(), 2000);
    }

    /** The row of the first day's match `index` (301 湖人, 302 凯尔特人, 303 广东). */
    private static JcLqAgainstView row(Activity list, int index) {
        // The first ExpandableListView that has an adapter is used; the child view is built with
        // no convertView and is not attached.
        for (ExpandableListView view : AppRunner.findAll(list.getWindow().getDecorView(), ExpandableListView.class)) {
            ExpandableListAdapter adapter = view.getExpandableListAdapter();
            if (adapter != null) {
                return (JcLqAgainstView) adapter.getChildView(0, index, false, null, view);
            }
        }
        throw new AssertionError("no match list");
    }

    /**
     * Clicks 下一步 and runs 1500; if the click was refused, the list itself comes back.
     */
    private static Activity next(Activity list) throws Exception {
        AppRunner.clickText(list.getWindow().getDecorView(), "下一步");
        return AppRunner.run(list, 1500);
    }

    private static String betInfo(Activity order) {
        return ((TextView) order.findViewById(R.id.jcOrderBetInfo)).getText().toString();
    }

    @Test
    public void fromTheHallAParlayIsPaidFromTheBalance() throws Exception {
        server.deposit(userno, 10000);
        // The isFirst flag is committed before the launch so the launched app reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 8000);
        BuyActivity hall = (BuyActivity) main.getLocalActivityManager().getCurrentActivity();
        // The user is saved again after the 8000 launch, so the stored session is this one when
        // the hall is used.
        loggedIn();
        // The hall list uses a HeaderViewListAdapter, so row 0 is taken from the wrapped adapter
        // to skip headers.
        ListView entries = (ListView) hall.findViewById(R.id.myList);
        ((HeaderViewListAdapter) entries.getAdapter()).getWrappedAdapter().getView(0, null, entries)
                .findViewById(R.id.midLotteryLayout).performClick();
        Activity list = AppRunner.run(hall, 2000);
        assertEquals(BasketBallActivity.class, list.getClass());

        // jclq_check02 is picked on the first two matches, 301 and 302.
        row(list, 0).findViewById(R.id.jclq_check02).performClick();
        row(list, 1).findViewById(R.id.jclq_check02).performClick();
        Activity order = next(list);
        assertEquals(JcLqOrderActivity.class, order.getClass());
        // Two matches with one pick each make one 2串1 bet: 1 × 1 × 2 元 = 2 元.
        assertEquals("共1注  1倍  共2元", betInfo(order));

        order.findViewById(R.id.jcOrderConfirmBtn).performClick();
        Activity confirm = AppRunner.run(order, 1500);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        // The submission runs for 6000, then the result screen must be in front.
        assertEquals(BetSuccessActivity.class, AppRunner.run(confirm, 6000).getClass());
        // The 2 元 bet takes 200 fen from the 10000 deposited.
        assertEquals(10000 - 200, server.balanceFen(userno));
        // Each match in the betCode is an eight-digit date followed by its match id, 301 then 302,
        // joined by a semicolon after the 2x1@ prefix.
        assertTrue(server.orders().get(0).getString("betCode").matches("2x1@\\d{8}301:0:3001-3;\\d{8}302:0:3001-3"));
    }

    @Test
    public void oneMatchGoesOnlyWhenAllItsPicksSellAsSingle() throws Exception {
        BasketBallActivity list = list();
        // A check01 pick on match 302 alone cannot be bet, so the bar asks for two matches and 下一步
        // is refused with a toast.
        row(list, 1).findViewById(R.id.jclq_check01).performClick();
        assertEquals("请至少选择两场比赛", bottomText(list));
        assertEquals(list, next(list));
        assertEquals("请至少选择两场比赛！", ShadowToast.getTextOfLatestToast());

        // The second click on the same option clears that pick, leaving no selection before match
        // 301 is picked.
        row(list, 1).findViewById(R.id.jclq_check01).performClick();
        row(list, 0).findViewById(R.id.jclq_check01).performClick();
        assertEquals("已选1场比赛，1场也能投", bottomText(list));
        Activity order = next(list);
        assertEquals(JcLqOrderActivity.class, order.getClass());
        assertEquals("共1注  1倍  共2元", betInfo(order));
        // The first child of the pass layout is the single-match 单关 option.
        assertEquals("单关", ((TextView) ((android.view.ViewGroup) order.findViewById(R.id.jcOrderPassLayout))
                .getChildAt(0)).getText().toString());
    }

    private static String bottomText(Activity list) {
        // Returns the first bottom-bar text containing 比赛, or "" if none does.
        for (TextView text : AppRunner.findAll(list.findViewById(R.id.bottomLayout), TextView.class)) {
            if (text.getText().toString().contains("比赛")) {
                return text.getText().toString();
            }
        }
        return "";
    }

    @Test
    public void theOrderCountsEveryPassOverThePickedOptions() throws Exception {
        BasketBallActivity list = list();
        row(list, 0).findViewById(R.id.jclq_check01).performClick();
        row(list, 0).findViewById(R.id.jclq_check02).performClick();
        row(list, 1).findViewById(R.id.jclq_check03).performClick();
        row(list, 2).findViewById(R.id.jclq_check05).performClick();
        Activity order = next(list);
        // With these four picks over three matches the order first shows 2 bets, 4 元.
        assertEquals("共2注  1倍  共4元", betInfo(order));
        AppRunner.clickText(order.getWindow().getDecorView(), "2串1");
        // Choosing 2串1 adds the two-match combinations: matches 0 and 1 give 2 × 1, matches 0 and
        // 2 give 2 × 1, and matches 1 and 2 give 1 × 1. That is 5 more, so 2 + 5 = 7 bets and 14
        // 元.
        assertEquals("共7注  1倍  共14元", betInfo(order));
    }

    @Test
    public void theMenusMarginSinglePicksInThePopupAndBetEachMargin() throws Exception {
        BasketBallActivity list = list();
        list.findViewById(R.id.topTitleLayout).performClick();
        // The play is chosen from the popup opened by the title bar.
        AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "胜分差单关");
        AppRunner.run(list, 1500);
        assertEquals("胜分差单关", list.topLayout.getTitle());
        row(list, 0).findViewById(R.id.showDetailButton).performClick();
        android.view.View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Two margins of one match are picked in the detail popup and confirmed with 确定.
        AppRunner.clickText(popup, "主胜1-5 4.20");
        AppRunner.clickText(popup, "客胜6-10 8.00");
        AppRunner.clickText(popup, "确定");
        assertEquals("已选择1场比赛", bottomText(list));
        // Two margins on one match make 2 single bets, 2 × 2 元 = 4 元.
        assertEquals("共2注  1倍  共4元", betInfo(next(list)));
    }

    @Test
    public void theLeagueFilterWarnsOfALoneMatchAndShowsTheEmptyPage() throws Exception {
        BasketBallActivity list = list();
        // selectedLeagues is static, so this CBA entry is set on the class, not on this list
        // instance.
        BasketBallActivity.selectedLeagues.add("CBA");
        // The result is delivered directly with RESULT_OK and no data, so the list applies the
        // league filter.
        list.onActivityResult(1005, Activity.RESULT_OK, null);
        // One match is left after filtering, so the toast says a parlay cannot be completed.
        assertEquals("剩余1场比赛，过关无法完成投注", ShadowToast.getTextOfLatestToast());
        list.switchPlay(0, true);
        // After switchPlay(0, true) the empty-page layout is visible.
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.noBetDataLayout).getVisibility());
    }

    @Test
    public void aRowsAnalysisOpensTheAnalysisPageWithTheServersData() throws Exception {
        BasketBallActivity list = list();
        row(list, 0).findViewById(R.id.analysisClickLayout).performClick();
        AppRunner.run(list, 1500);
        row(list, 0).findViewById(R.id.jclq_analyse_inflate_id).performClick();
        // The started intent is only recorded by Robolectric, so the page is built from it by hand
        // below.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(LqExplainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("NBA", started.getStringExtra("leagueName"));

        // The explain page is set up from the recorded intent and run for 1500 to load the
        // server's text.
        Activity page = AppRunner.run(Robolectric.buildActivity(LqExplainActivity.class, started).setup().get(), 1500);
        assertEquals("NBA", ((TextView) page.findViewById(R.id.lqExplainTitle)).getText().toString());
        assertEquals("比赛焦点：湖人主场五连胜，勇士背靠背作战",
                ((TextView) page.findViewById(R.id.lqExplainFocus)).getText().toString());
        assertEquals("近5次交锋，主队 3胜 2负", ((TextView) page.findViewById(R.id.lqExplainHistory)).getText().toString());

        // Match 303 has no analysis, so expanding its row only raises the 暂无分析数据 toast.
        row(list, 2).findViewById(R.id.analysisClickLayout).performClick();
        AppRunner.run(list, 1500);
        assertEquals("暂无分析数据", ShadowToast.getTextOfLatestToast());
    }
}
