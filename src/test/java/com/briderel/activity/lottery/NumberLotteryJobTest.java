/*
 * Plays the number lotteries end to end against a stub server. fromHall launches the app, saves a
 * logged-in session and opens a lottery from a hall row. pick taps balls by number in a given
 * area, and pay confirms and pays the order. The tests cover cash bets with the basket, multiples
 * and issues, rejected picks, chases and smart chases with a stop and refund, and gold-bean bets.
 * Each test checks the screen text against the cash or bean balance the server holds and the
 * orders it records.
 */
package com.briderel.activity.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.buy.OrderConfirmActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.buy.high.IntelligentTrackingNumber;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailZhuihaoActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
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

/** 双色球 and 大乐透 from the hall and the gold hall: picks, random picks, basket, order, chase. */
@RunWith(RobolectricTestRunner.class)
public class NumberLotteryJobTest {

    private StubServer server;
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("zhaojiu", "abc12345", "13800000009");
        // 10000 fen is 100 yuan, the cash loggedIn writes into the local account bean.
        server.deposit(userno, 10000);
        // With isFirst set, every launch skips the guide and opens the home screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", 0).edit().putBoolean("isFirst", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T inject(Class<T> type) {
        return RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(type);
    }

    private void loggedIn() {
        UserBean user = new UserBean();
        user.getUserAccountBean().setBalance("100.00");
        // 88.00 beans match the 8800 goldFen units the server holds after receiveGoldBean.
        user.getUserAccountBean().setGoldBalance("88.00");
        user.setUserno(userno);
        user.setUserName("zhaojiu");
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000009");
        inject(UserSessionStore.class).saveUser(user);
    }

    /** Opens the hall entry of a row and lets the screen load its issue. */
    private Activity fromHall(int row, int entryId) throws Exception {
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 8000);
        // Saved after the launch, so the bet screens opened next read this user.
        loggedIn();
        Activity hall = main.getLocalActivityManager().getCurrentActivity();
        ListView halls = (ListView) hall.findViewById(R.id.myList);
        ((android.widget.HeaderViewListAdapter) halls.getAdapter()).getWrappedAdapter().getView(row, null, halls)
                .findViewById(entryId).performClick();
        return AppRunner.run(hall, 1000);
    }

    /** Taps numbers of the area-th number area (in screen order). */
    private static void pick(Activity screen, int area, int... numbers) {
        ViewGroup areas = (ViewGroup) screen.findViewById(R.id.digitalAreas);
        ViewGroup balls = (ViewGroup) areas.getChildAt(area).findViewById(R.id.digitalAreaBalls);
        for (int number : numbers) {
            // Ball numbers start at 1, so number n is child n - 1.
            balls.getChildAt(number - 1).performClick();
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Confirms on the order page and pays. */
    private static Activity pay(Activity screen) throws Exception {
        screen.findViewById(R.id.digitalConfirmBtn).performClick();
        Activity confirm = AppRunner.run(screen, 1000);
        assertEquals(OrderConfirmActivity.class, confirm.getClass());
        confirm.findViewById(R.id.confirmBetBtn).performClick();
        // Paying waits longer than the other screens, allowing time for the order request and the
        // result screen.
        return AppRunner.run(confirm, 6000);
    }

    @Test
    public void ssqPicksAndARandomBetGoThroughTheBasketToTheOrder() throws Exception {
        Activity ssq = fromHall(0, R.id.rightLotteryLayout);
        assertEquals(Ssq.class, ssq.getClass());
        assertTrue(text(ssq, R.id.digitalIssueText).matches("双色球 第\\d{7}期"));
        pick(ssq, 0, 1, 2, 3, 4, 5, 6, 7);
        // Area 1 holds the blue balls, so 16 here is a blue ball, while 1–7 above were red.
        pick(ssq, 1, 16);
        // 7 个红球取 6 个：7 注
        assertEquals("共7注 14元", text(ssq, R.id.digitalBetInfo));
        AppRunner.clickText(ssq.getWindow().getDecorView(), "加入号码篮");
        AppRunner.clickText(ssq.getWindow().getDecorView(), "机选");
        // A random pick is one bet of 2 yuan.
        assertEquals("共1注 2元", text(ssq, R.id.digitalBetInfo));
        AppRunner.clickText(ssq.getWindow().getDecorView(), "加入号码篮");
        ((EditText) ssq.findViewById(R.id.digitalMultiple)).setText("2");
        // 7 + 1 = 8 bets × 2 yuan × multiple 2 × 1 issue = 32 yuan.
        assertEquals("共8注 2倍 1期 共32元", text(ssq, R.id.digitalBasketInfo));

        Activity result = pay(ssq);
        assertEquals(BetSuccessActivity.class, result.getClass());
        assertEquals(10000 - 3200, server.balanceFen(userno));
        assertEquals("8", server.orders().get(0).getString("zhushu"));
        // Bets are joined by ";" and red and blue are split by "|", so the picked bet comes first,
        // ahead of the random one.
        assertTrue(server.orders().get(0).getString("betCode").startsWith("01,02,03,04,05,06,07|16;"));
        // 继续投注：结果页关闭，回到下面的选号页，号码篮已清空
        result.findViewById(R.id.continueBetBtn).performClick();
        assertTrue(result.isFinishing());
        // The basket lives in the shared SessionState, so it can be checked through the injector
        // after the result screen closes.
        assertTrue(inject(com.briderel.application.SessionState.class).getAddView().getBetCodes().isEmpty());
        // 继续买此号：投注记录 → 该订单 → 原注码回到号码篮
        Activity records = AppRunner.run(Robolectric.buildActivity(MoneyDetailActivity.class, new Intent()).setup().get(), 1500);
        ListView rows = AppRunner.find(records.getWindow().getDecorView(), PullRefreshLoadListView.class);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity detail = AppRunner.run(records, 1500);
        detail.findViewById(R.id.oneSelfBetBtn).performClick();
        Activity again = AppRunner.run(detail, 1500);
        assertEquals(Ssq.class, again.getClass());
        // The reloaded order brings back its 8 bets, but at multiple 1, so the basket comes to 8 ×
        // 2 = 16 yuan.
        assertEquals("共8注 1倍 1期 共16元", text(again, R.id.digitalBasketInfo));
    }

    @Test
    public void tooFewNumbersAndTooManyDansAreRefused() throws Exception {
        Activity ssq = fromHall(0, R.id.rightLotteryLayout);
        pick(ssq, 0, 1, 2, 3, 4, 5);
        pick(ssq, 1, 1);
        AppRunner.clickText(ssq.getWindow().getDecorView(), "确认投注");
        assertEquals("请至少选择6个红球", ShadowToast.getTextOfLatestToast());
        // AppRunner.run returns the same screen, so the refusal starts no new activity.
        assertEquals(ssq, AppRunner.run(ssq, 500));

        ssq.findViewById(R.id.topTitleLayout).performClick();
        // The title pop-up switches the area layout to dan-tuo, so area 0 is then the red dan
        // area.
        AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "胆拖投注");
        pick(ssq, 0, 1, 2, 3, 4, 5, 6);
        // The sixth dan is refused, which leaves five dans and no tuo, so adding to the basket
        // fails on the tuo count.
        assertEquals("红球胆码最多5个", ShadowToast.getTextOfLatestToast());
        AppRunner.clickText(ssq.getWindow().getDecorView(), "加入号码篮");
        assertEquals("请至少选择2个红球拖码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dltDanTuoOverThreeIssuesIsAChaseInTheChaseRecords() throws Exception {
        Activity dlt = fromHall(1, R.id.leftLotteryLayout);
        assertEquals(Dlt.class, dlt.getClass());
        dlt.findViewById(R.id.topTitleLayout).performClick();
        AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "胆拖投注");
        // In dan-tuo mode, areas 0 to 3 are front dan, front tuo, back dan and back tuo.
        pick(dlt, 0, 1, 2);
        pick(dlt, 1, 3, 4, 5, 6);
        pick(dlt, 2, 1);
        pick(dlt, 3, 2, 3);
        // 前区 2 胆 4 拖取 3 个 = 4，后区 1 胆 2 拖取 1 个 = 2：8 注
        assertEquals("共8注 16元", text(dlt, R.id.digitalBetInfo));
        ((EditText) dlt.findViewById(R.id.digitalIssues)).setText("3");

        Activity chases = pay(dlt);
        assertEquals(ZhuihaoQueryActivity.class, chases.getClass());
        // 16 yuan × 3 issues = 48 yuan, or 4800 fen.
        assertEquals(10000 - 4800, server.balanceFen(userno));
        // "#" separates dans from tuos, and "|" separates the front area from the back.
        assertEquals("01,02#03,04,05,06|01#02,03", server.orders().get(0).getString("betCode"));
        ListView rows = AppRunner.find(chases.getWindow().getDecorView(), com.briderel.component.refeshlistview.PullRefreshLoadListView.class);
        assertEquals(1 + 2, rows.getCount());
    }

    @Test
    public void aSmartChaseIsPlacedAndAWaitingPeriodStoppedAndRefunded() throws Exception {
        Activity ssq = fromHall(0, R.id.rightLotteryLayout);
        // 6 red and 1 blue make exactly one bet of 2 yuan.
        pick(ssq, 0, 1, 2, 3, 4, 5, 6);
        pick(ssq, 1, 7);
        AppRunner.clickText(ssq.getWindow().getDecorView(), "智能追号");
        Activity tracking = AppRunner.run(ssq, 1000);
        assertEquals(IntelligentTrackingNumber.class, tracking.getClass());
        ((EditText) tracking.findViewById(R.id.trackingBatchCount)).setText("3");
        AppRunner.clickText(tracking.getWindow().getDecorView(), "生成方案");
        tracking.findViewById(R.id.trackingSubmitBtn).performClick();
        // Two confirm pop-ups follow the submit, and each is answered by its "确认" text.
        AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确认");
        AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确认");
        Activity chases = AppRunner.run(tracking, 1500);
        assertEquals(ZhuihaoQueryActivity.class, chases.getClass());
        // 中三等奖 3000 元时全程收益率不低于 30%：每期 1 倍 2 元
        assertEquals(10000 - 600, server.balanceFen(userno));

        ListView rows = AppRunner.find(chases.getWindow().getDecorView(), com.briderel.component.refeshlistview.PullRefreshLoadListView.class);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity detail = AppRunner.run(chases, 1500);
        assertEquals(MoneyDetailZhuihaoActivity.class, detail.getClass());
        ListView list = (ListView) detail.findViewById(R.id.zhuihaoDetailList);
        // Stops the period shown at position 2 of the chase detail list.
        list.getAdapter().getView(2, null, list).findViewById(R.id.zhuihaoDetailStopBtn).performClick();
        AppRunner.run(detail, 1500);
        assertEquals("共3期，剩余1期", text(detail, R.id.zhuihaoDetailRemaining));
        // Stopping it returns 2 yuan, one issue's cost, so 400 fen stay spent.
        assertEquals(10000 - 400, server.balanceFen(userno));
    }

    @Test
    public void goldSsqFromTheGoldHallIsPaidInBeans() throws Exception {
        loggedIn();
        // Claims the free beans through the interface, without opening the live-betting screen, so
        // the server holds the 8800 units loggedIn wrote locally.
        assertTrue(inject(HttpCommonInterface.class).receiveGoldBean(userno).contains("0000"));
        Activity hall = AppRunner.run(Robolectric.buildActivity(GoldLottery.class).setup().get(), 1500);
        hall.findViewById(R.id.goldSsq).performClick();
        Activity mySsq = AppRunner.run(hall, 1000);
        mySsq.findViewById(R.id.mySsqBetBtn).performClick();
        Activity ssq = AppRunner.run(mySsq, 1000);
        assertEquals(Ssq.class, ssq.getClass());
        assertEquals("我的金豆双色球", ((TextView) ssq.findViewById(R.id.topTitleText)).getText().toString());
        AppRunner.clickText(ssq.getWindow().getDecorView(), "机选");

        Activity result = pay(ssq);
        assertEquals(BetSuccessActivity.class, result.getClass());
        // One random bet costs 2 beans (200 units) and the cash stays at 10000 fen, so the order
        // is paid in beans only.
        assertEquals(8800 - 200, server.goldFen(userno));
        assertEquals(10000, server.balanceFen(userno));
        result.findViewById(R.id.continueBetBtn).performClick();
        Intent cash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Ssq.class.getName(), cash.getComponent().getClassName());
        // Continuing after a gold order starts the cash Ssq: goldLottery is false, and the true
        // default rules out an intent that lacks the extra.
        assertEquals(false, cash.getBooleanExtra("goldLottery", true));
    }
}
