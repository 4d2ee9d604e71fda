package com.velrevel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.recharge.acitivity.RechargeActivity;
import com.calmelia.classroom.R;
import com.velrevel.activity.lottery.jc.zq.JdZqExplainActivity;
import com.velrevel.activity.lottery.jc.zq.JdZqMainActivity;
import com.velrevel.activity.lottery.lq.JdLqExplainActivity;
import com.velrevel.model.JdBetAndGiftPojo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import http.HttpCommonInterface;
import start.AppRunner;
import stubs.server.StubServer;
import util.UserSessionManager;

/** The recommend module: the hall's icon opens it, its JS bridge reaches the app, the Jd football screen. */
@RunWith(RobolectricTestRunner.class)
public class RecommendJobTest {

    private StubServer server;
    private String userno;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("qianqi", "abc12345", "13800000007");
        // Written with commit, which is synchronous, so the flag is already stored when
        // openFromHall launches the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the start: the hall's 全民荐单 icon (a toQmjd link) opens the recommend module. */
    private static RecommendMainActivity openFromHall() throws Exception {
        // AppRunner.run gets 8000 here, more than anywhere else, before its result is cast to
        // MainActivity; the hall is the activity its local activity manager currently shows.
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 8000);
        BuyActivity hall = (BuyActivity) main.getLocalActivityManager().getCurrentActivity();
        android.widget.GridView grid = (android.widget.GridView) hall.findViewById(R.id.lotteryGridView);
        // Each grid item is built through the adapter with no recycled view and searched for a
        // TextView reading 全民荐单; every match is clicked, and if none is found nothing is clicked
        // and the cast below fails.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View icon = grid.getAdapter().getView(i, null, grid);
            for (TextView text : AppRunner.findAll(icon, TextView.class)) {
                if ("全民荐单".equals(text.getText().toString())) {
                    icon.performClick();
                }
            }
        }
        // Throws ClassCastException unless the click opened RecommendMainActivity.
        return (RecommendMainActivity) AppRunner.run(hall, 1000);
    }

    private static WebView web(Activity page) {
        return (WebView) page.findViewById(R.id.webviewPlayDescription);
    }

    /** The H5 page's redirect to a client url, as the WebView would report it. */
    private static Activity pageFinished(Activity page, String url) throws Exception {
        // Calls onPageFinished directly, as the WebView would after loading url, so the app
        // inspects the query parameters the H5 page put there.
        shadowOf(web(page)).getWebViewClient().onPageFinished(web(page), url);
        return AppRunner.run(page, 1500);
    }

    /** The H5 page logged the user in and hands userNo and accessToken to the app. */
    private void handOffLogin(Activity page) throws Exception {
        // A real login on the stub server, so the token handed over below is one the server
        // accepts.
        String login = HttpCommonInterface.post(page, "login", "username", "qianqi", "password", "abc12345");
        // The reply's result field is itself a JSON string, so it is parsed twice to reach
        // accessToken.
        String token = JSON.parseObject(JSON.parseObject(login).getString("result")).getString("accessToken");
        // clientReceive=true marks the URL as a hand-off; userNo and accessToken carry the session
        // over to the app.
        pageFinished(page, server.baseUrl() + "h5/login.html?clientReceive=true&userNo=" + userno + "&accessToken=" + token);
    }

    @Test
    public void theH5LoginIsHandedToTheAppAndBackToThePage() throws Exception {
        // 5000 fen later shows as "50.00" in the Jd account, so that figure comes from the server
        // after the hand-off.
        server.deposit(userno, 5000);
        RecommendMainActivity page = openFromHall();
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().contains("/h5/recommend.html?toQmjd=true"));
        handOffLogin(page);
        assertEquals(userno, UserSessionManager.getInstance().getUser().getUserno());
        assertEquals("50.00", UserSessionManager.getInstance().getUser().getJdUserAccountBean().getBalance());

        // clientLogin=true asks the app for its session; it answers by loading a
        // javascript:clientLogin call with the user number and the server's current token.
        pageFinished(page, server.baseUrl() + "h5/bet.html?clientLogin=true");
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().startsWith(
                "javascript:clientLogin('" + userno + "','" + server.user(userno).getString("accessToken") + "'"));
    }

    @Test
    public void aStaleTokenIsRefused() throws Exception {
        RecommendMainActivity page = openFromHall();
        // "old" is not a token the server issued, so no user is stored and a toast asks for a new
        // login.
        pageFinished(page, server.baseUrl() + "h5/login.html?clientReceive=true&userNo=" + userno + "&accessToken=old");
        assertNull(UserSessionManager.getInstance().getUser());
        assertEquals("登陆异常，请重新登录！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theH5DirectPayOpensRechargeWithTheBet() throws Exception {
        RecommendMainActivity page = openFromHall();
        // The amount 400 shows up below as "4元", so the order's amount is in fen.
        String order = "{\"amount\":\"400\",\"oneAmount\":\"2\",\"lotNo\":\"3011\",\"betCode\":\"2x1@001:3\",\"multiple\":\"2\","
                + "\"userNo\":\"" + userno + "\",\"rechargeChannel\":\"h5\"}";
        // The bridge registered as webCallLocal is called by reflection, as the page's JavaScript
        // would call it; setAccessible lets the call through even when the bridge class itself is
        // not public.
        Object bridge = shadowOf(web(page)).getJavascriptInterface("webCallLocal");
        java.lang.reflect.Method setCommonData = bridge.getClass().getMethod("setCommonData", String.class, String.class);
        setCommonData.setAccessible(true);
        // The order travels as Base64 of its UTF-8 JSON under the key isDirectionPay.
        setCommonData.invoke(bridge, "isDirectionPay", Base64.encodeToString(order.getBytes("utf-8"), Base64.DEFAULT));

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the started intent instead of launching it, so its extras can be
        // read here.
        Intent recharge = shadowOf(app).getNextStartedActivity();
        assertEquals("4元", recharge.getStringExtra("orderAmount"));
        JdBetAndGiftPojo bet = (JdBetAndGiftPojo) recharge.getSerializableExtra("recommendBet");
        assertEquals("2x1@001:3", bet.getBet_code());
        assertEquals(userno, bet.getUserno());
        // Resolved through the package manager, so the check holds whether the intent names
        // RechargeActivity or reaches it by an action.
        assertEquals(RechargeActivity.class.getName(),
                app.getPackageManager().resolveActivity(recharge, 0).activityInfo.name);
    }

    /**
     * Index i in a pick selects the i-th of these checkboxes; indexes outside 0 to 5 throw.
     */
    private static final int[] OPTIONS = {R.id.jdOption0, R.id.jdOption1, R.id.jdOption2, R.id.jdOption3, R.id.jdOption4, R.id.jdOption5};

    /** Picks the given options (0-2 胜平负, 3-5 让球) of a row of the Jd football list. */
    private static void pick(ListView list, int row, int... options) {
        // Built fresh through the adapter with no recycled view, so a pick counts only through the
        // selection state the checkbox listeners change; a CheckBox click toggles, so picking one
        // option twice unchecks it.
        View view = list.getAdapter().getView(row, null, list);
        for (int option : options) {
            ((CheckBox) view.findViewById(OPTIONS[option])).performClick();
        }
    }

    /** The Jd football screen opened from the module's page, after the H5 login hand-off. */
    private Activity jczq() throws Exception {
        RecommendMainActivity page = openFromHall();
        handOffLogin(page);
        // Fed to shouldOverrideUrlLoading as if the page followed the link; the hand-off just
        // before gives the football screen a logged-in user for betting.
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "recommendlottery://jczq?isCanBet=1");
        return AppRunner.run(page, 1500);
    }

    @Test
    public void theJdFootballScreenShowsThePrizeRangeOfATwoMatchSelection() throws Exception {
        Activity jczq = jczq();
        assertEquals(JdZqMainActivity.class, jczq.getClass());
        ListView list = AppRunner.find(jczq.getWindow().getDecorView(), ListView.class);
        TextView range = (TextView) jczq.findViewById(R.id.jdPrizeRangeText);

        pick(list, 0, 0, 3, 5);
        // One match is not enough for the 2串1 the screen offers, so no range is shown until a
        // second row is picked.
        assertEquals("至少选择2场比赛", range.getText().toString());
        // 阿森纳(-1)：胜 1.85 + 让胜 3.60 + 让负 1.85。主胜时胜与让胜可同中 5.45（最高），但让胜与胜不按同中算
        // 最低（留下让胜 3.60）；平、负只中让负 1.85，故本场 1.85~5.45。
        // 皇马(-1)：平 3.40、负 2.60，本场 2.60~3.40。2串1 每注2元：2×1.85×2.60=9.62，2×5.45×3.40=37.06。
        pick(list, 1, 1, 2);
        assertEquals("预计奖金：9.62~37.06元", range.getText().toString());
        assertEquals("已选2场，2串1，1倍", ((TextView) jczq.findViewById(R.id.jdSelectedText)).getText().toString());
    }

    @Test
    public void aJdMatchRowOpensItsAnalysisWithRankingsAndOdds() throws Exception {
        Activity jczq = jczq();
        ListView list = AppRunner.find(jczq.getWindow().getDecorView(), ListView.class);
        // Row 0 is the match whose home team the analysis screen names below.
        list.getAdapter().getView(0, null, list).findViewById(R.id.jdAnalysisBtn).performClick();
        JdZqExplainActivity explain = (JdZqExplainActivity) AppRunner.run(jczq, 1500);
        assertEquals("阿森纳", ((TextView) explain.findViewById(R.id.homeTeamName)).getText().toString());
        assertEquals("排名:总5客6", ((TextView) explain.findViewById(R.id.guestTeamRanking)).getText().toString());
        assertEquals(3, explain.exListView.getExpandableListAdapter().getChildrenCount(0));

        // Moving the sliding view to page 2 starts a load, which the run below lets finish before
        // listviewOne is read.
        explain.mJdSlidingView.setCurrentPage(2);
        AppRunner.run(explain, 1500);
        assertTrue(((ListView) explain.findViewById(R.id.listviewOne)).getAdapter().getCount() > 0);
        explain.findViewById(R.id.sxpanTab).performClick();
        AppRunner.run(explain, 1500);
        // After the sxpanTab click the header reads 即时盘口 and the list holds a single row.
        assertEquals("即时盘口", ((TextView) explain.findViewById(R.id.textInstanceOdds)).getText().toString());
        assertEquals(1, ((ListView) explain.findViewById(R.id.listviewOne)).getAdapter().getCount());
    }

    @Test
    public void aJdBetIsPaidAndItsResultOpensTheRecommendationPage() throws Exception {
        Activity jczq = jczq();
        ListView list = AppRunner.find(jczq.getWindow().getDecorView(), ListView.class);
        pick(list, 0, 0, 3, 5);
        pick(list, 1, 1, 2);
        jczq.findViewById(R.id.jdBetBtn).performClick();
        // With no money the football screen stays in front and shows a toast instead of opening
        // the result screen.
        assertEquals(jczq, AppRunner.run(jczq, 1500));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());

        server.deposit(userno, 2000);
        jczq.findViewById(R.id.jdBetBtn).performClick();
        Activity result = AppRunner.run(jczq, 1500);
        // Three options in row 0 times two in row 1 give 6 bets of 200 fen each (2 yuan, multiple
        // 1): 2000 − 1200 leaves 800 fen.
        assertEquals(2000 - 6 * 200, server.balanceFen(userno));
        // The server's first order holds the combined bet code of both picked rows.
        assertEquals("2x1@001:0:3010-3,3006-3,3006-0;002:0:3010-1,3010-0", server.orders().get(0).getString("betCode"));
        assertEquals("付款并荐单成功", ((TextView) result.findViewById(R.id.betMessageTitle)).getText().toString());

        result.findViewById(R.id.checkOrderBtn).performClick();
        Activity recommend = AppRunner.run(result, 1000);
        // The recommendation page is loaded with the new order's id and the user number as query
        // parameters.
        assertTrue(shadowOf(web(recommend)).getLastLoadedUrl().contains(
                "/h5/recommend.html?jdFrom=app&jdOrderId=" + server.orders().get(0).getString("id") + "&jdUserNo=" + userno));
    }

    @Test
    public void theJdBasketballScreenShowsThePrizeRangeOfItsWinLosePicks() throws Exception {
        RecommendMainActivity page = openFromHall();
        // Reached without the login hand-off; the prize range needs no session.
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "recommendlottery://jclq?isCanBet=1");
        Activity jclq = AppRunner.run(page, 1500);
        ListView list = AppRunner.find(jclq.getWindow().getDecorView(), ListView.class);
        // 勇士 VS 湖人：客胜 2.10；热火 VS 凯尔特人：客胜 2.60、主胜 1.45，只会开出其一。
        pick(list, 0, 0);
        pick(list, 1, 0, 1);
        // One pick times two picks makes 2 bets of 2 yuan; only one result of the second match can
        // happen, so the range runs from 2 × 2.10 × 1.45 = 6.09 to 2 × 2.10 × 2.60 = 10.92.
        assertEquals("预计奖金：6.09~10.92元", ((TextView) jclq.findViewById(R.id.jdPrizeRangeText)).getText().toString());
    }

    @Test
    public void aJdBasketballRowOpensItsAnalysisWithTheRankings() throws Exception {
        RecommendMainActivity page = openFromHall();
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), "recommendlottery://jclq?isCanBet=1");
        Activity jclq = AppRunner.run(page, 1500);
        ListView list = AppRunner.find(jclq.getWindow().getDecorView(), ListView.class);
        list.getAdapter().getView(0, null, list).findViewById(R.id.jdAnalysisBtn).performClick();
        JdLqExplainActivity explain = (JdLqExplainActivity) AppRunner.run(jclq, 1500);
        assertEquals("湖人", ((TextView) explain.findViewById(R.id.homeTeamName)).getText().toString());
        ExpandableListView ranking = (ExpandableListView) explain.findViewById(R.id.lqRankList0);
        // Child 0 of group 1 of the first ranking list holds the team with its record.
        assertEquals("湖人 35-17", ranking.getExpandableListAdapter().getChild(1, 0));
        explain.findViewById(R.id.asiaTab).performClick();
        AppRunner.run(explain, 1500);
        // After the asiaTab click, the first row of lqDetailList is a single TextView holding the
        // whole line.
        assertEquals("澳门  0.90 -3.5 0.90  0.88 -3.5 0.92", ((TextView) ((ListView) explain.findViewById(R.id.lqDetailList))
                .getAdapter().getView(0, null, null)).getText().toString());
    }
}
