/*
 * Robolectric tests of the live betting screen against a stub server. Each test registers a user,
 * saves a session for it with an auto-login token, opens SelroLorActivity, and claims the free
 * gold beans first. Helpers tap odds or a match row to open the bet popup, pick a quick amount and
 * drag the SlideBar past its end to confirm. The tests then check the estimate text, the server's
 * gold balance and stored orders, and where the order link leads. The server reports balances in
 * fen, so 8800 is 88 beans and the 50-bean bet costs 5000.
 */
package com.briderel.activity.gold.gunqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.component.SlideBar;
import com.briderel.model.gunqiu.SelroLorBean;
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

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** Live betting (gunqiu): free gold beans, a bet in gold through the bet dialog, its payout estimate. */
@RunWith(RobolectricTestRunner.class)
public class SelroLorJobTest {

    private StubServer server;
    /**
     * The server's number for the registered user, needed to read its gold balance.
     */
    private String userno;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("qianqi", "abc12345", "13800000007");
        UserBean user = new UserBean();
        user.setUserno(userno);
        user.setUserName("qianqi");
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000007");
        // The session is saved through the application-wide injector before any activity is built.
        RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(UserSessionStore.class).saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static SelroLorActivity open() throws Exception {
        // setup takes the activity to resumed, and AppRunner.run then runs it for 1500 before it
        // is returned.
        return (SelroLorActivity) AppRunner.run(Robolectric.buildActivity(SelroLorActivity.class).setup().get(), 1500);
    }

    private static void claim(SelroLorActivity live) throws Exception {
        // The claim button has to be visible before the tap; every test here relies on the claimed
        // beans.
        assertEquals(View.VISIBLE, live.imageReceivewGoldBean.getVisibility());
        live.imageReceivewGoldBean.performClick();
        AppRunner.run(live, 1500);
    }

    private static View popup() {
        // The bet dialog is a PopupWindow, so it is found through the application shadow's latest
        // popup, not through the activity window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The first match's page of all plays, opened from its row in the list. */
    private static Activity allPlays(SelroLorActivity live) throws Exception {
        ExpandableListView list = AppRunner.find(live.getWindow().getDecorView(), ExpandableListView.class);
        // Child 0 of group 0 is built with getChildView and its all-plays button tapped; the
        // activity the run returns must be the new page.
        live.adapter.getChildView(0, 0, false, null, list).findViewById(R.id.selroLorAllPlay).performClick();
        Activity plays = AppRunner.run(live, 1500);
        assertEquals(SelroLorAllPlayActivity.class, plays.getClass());
        return plays;
    }

    /** Taps the first home-win odds (the -0.5 handicap), a quick amount, and slides to confirm. */
    private static String bet(Activity live, int quickAmountId) throws Exception {
        live.findViewById(R.id.homeWin).performClick();
        AppRunner.run(live, 500);
        return confirm(live, quickAmountId);
    }

    /** In the open bet dialog: a quick amount, then a slide to confirm. */
    private static String confirm(Activity live, int quickAmountId) throws Exception {
        View dialog = popup();
        // Masking with FLAG_NOT_FOCUSABLE gives 0 only when that flag is clear.
        assertEquals(0, ((android.view.WindowManager.LayoutParams) dialog.getRootView().getLayoutParams()).flags
                & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); // takes the keys, so back closes it
        dialog.findViewById(quickAmountId).performClick();
        // The estimate is read once the amount is chosen and before the slide, and it is what this
        // method returns.
        String estimate = ((TextView) dialog.findViewById(R.id.canGetMoney)).getText().toString();
        SlideBar slide = AppRunner.find(dialog, SlideBar.class);
        long t = SystemClock.uptimeMillis();
        // All three events share one time. The press at x=1 starts at the bar's left edge, and the
        // move and lift at twice its width carry the drag beyond its right end.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 5, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, slide.getWidth() * 2, 5, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, slide.getWidth() * 2, 5, 0));
        AppRunner.run(live, 1500);
        return estimate;
    }

    @Test
    public void freeGoldBeansAreClaimedOncePerDay() throws Exception {
        SelroLorActivity live = open();
        claim(live);
        // 88 beans after the claim, counted in fen by the server.
        assertEquals(8800, server.goldFen(userno));

        // The claim hides the button on the same screen.
        assertEquals(View.GONE, live.imageReceivewGoldBean.getVisibility());

        // the next visit finds today's beans claimed: no claim button
        assertEquals(View.GONE, open().imageReceivewGoldBean.getVisibility());
        // The second visit leaves the balance unchanged.
        assertEquals(8800, server.goldFen(userno));
    }

    @Test
    public void aLiveBetIsPaidInGoldWithItsPayoutEstimateAndOpensItsOrder() throws Exception {
        SelroLorActivity live = open();
        claim(live);
        Activity plays = allPlays(live);
        String estimate = bet(plays, R.id.quickBetOne);
        String odds = "";
        for (TextView text : AppRunner.findAll(popup(), TextView.class)) {
            // The popup's odds line is "-0.5 胜@" followed by the odds. The expected estimate is
            // built from that suffix, so the test follows whatever odds the server sends.
            if (text.getText().toString().startsWith("-0.5 胜@")) {
                odds = text.getText().toString().substring("-0.5 胜@".length());
            }
        }

        // handicap -0.5 cannot push: both ends are 50 beans times the odds
        String win = new DecimalFormat("0.00").format(50 * Double.parseDouble(odds));
        assertEquals(win + "金豆~" + win + "金豆", estimate);
        // The 50-bean bet takes 5000 fen from 8800.
        assertEquals(8800 - 5000, server.goldFen(userno));
        assertEquals("3020", server.orders().get(0).getString("lotNo"));
        assertEquals("true", server.orders().get(0).getString("goldLottery"));

        popup().findViewById(R.id.checkOrderDetail).performClick();
        // The order link in the popup leads to MoneyDetailCommonActivity, which is reached by
        // running the plays page.
        Activity detail = AppRunner.run(plays, 1500);
        assertEquals(MoneyDetailCommonActivity.class, detail.getClass());
        // a gold order's amount in whole beans; a live bet is one bet
        assertEquals("50.00", ((TextView) detail.findViewById(R.id.orderBetMoneyView)).getText().toString());
        assertEquals("1注  1倍", ((TextView) detail.findViewById(R.id.jcBetDetailView)).getText().toString());
    }

    @Test
    public void aBetFromTheListStaysOnItsMatchWhenARefreshReordersTheList() throws Exception {
        SelroLorActivity live = open();
        claim(live);
        ExpandableListView list = AppRunner.find(live.getWindow().getDecorView(), ExpandableListView.class);
        // Tapping row 1's home team area opens the bet dialog for that match straight from the
        // list.
        live.adapter.getChildView(0, 1, false, null, list).findViewById(R.id.homeTeamInfo).performClick();
        AppRunner.run(live, 500);
        // The tapped match is kept before the data is replaced, so it can be compared with the
        // stored order.
        SelroLorBean tapped = live.adapter.getData().get(0).get(1);
        // a refresh parses the matches anew, here in another order; the open dialog follows its match
        List<SelroLorBean> refreshed = JSON.parseArray(JSON.toJSONString(live.adapter.getData().get(0)), SelroLorBean.class);
        Collections.rotate(refreshed, 1);
        live.adapter.getData().set(0, refreshed);
        // The countdown update runs as it would after a refresh; the open dialog must still bet on
        // the tapped match.
        live.setCountDownText(30);
        confirm(live, R.id.quickBetOne);
        // The betCode must contain the tapped match's day followed by its team id; the code
        // doubles as the failure message.
        assertTrue(server.orders().get(0).getString("betCode"),
                server.orders().get(0).getString("betCode").contains(tapped.getDay() + tapped.getTeamId()));
    }

    @Test
    public void aBetAboveTheGoldBalanceIsRefused() throws Exception {
        SelroLorActivity live = open();
        claim(live);
        // quickBetTwo asks for more than the 88 claimed beans.
        bet(allPlays(live), R.id.quickBetTwo);

        assertEquals("金豆余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(8800, server.goldFen(userno));
        // The refused bet leaves 8800 fen and sends no order.
        assertTrue(server.orders().isEmpty());
    }
}
