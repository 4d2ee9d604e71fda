/*
 * Checks the personal-centre screens against a fresh StubServer per test: the main screen's
 * personal tab for a guest and then a logged-in user, the account ledger after a bet, and the
 * bonus-transform page. Money is deposited on the server in fen and expected on screen in yuan.
 * loggedIn saves the session the screens read, so it runs before a screen loads its data.
 */
package com.briderel.activity.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.activity.PersonalActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.activity.usercenter.BonusIncreasedActivity;
import com.briderel.model.AccountDetailQureyBean;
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

import java.util.List;
import java.util.Map;

import http.HttpCommonInterface;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** The user centre jobs: the personal tab with the server's balances, the ledger, the bonus transform. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobTest {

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

    private static <T> T inject(Class<T> type) {
        return RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(type);
    }

    /** Saves the user as a login does. */
    private void loggedIn() {
        UserBean user = new UserBean();
        user.setUserno(userno);
        user.setUserName("sunqi");
        // A server-issued auto-login token stands in for a real login, so no login page is passed.
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.setMobileId("13800000007");
        inject(UserSessionStore.class).saveUser(user);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalTabShowsAGuestsEntriesThenTheUsersBalancesAndMenu() throws Exception {
        // Launches the app and waits up to 6 s for the main screen.
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 6000);
        // Index 4 is the fifth tab, whose activity the LocalActivityManager hosts.
        main.selectTab(4);
        PersonalActivity tab = (PersonalActivity) AppRunner.run(main.getLocalActivityManager().getCurrentActivity(), 1000);
        assertEquals("登录/注册", text(tab, R.id.userName));

        // 12345 fen is expected as 123.45 once the tab reloads on resume.
        server.deposit(userno, 12345);
        loggedIn();
        new Instrumentation().callActivityOnResume(tab); // back from the login page
        AppRunner.run(tab, 2000);
        assertEquals("123.45", text(tab, R.id.text_account_cash_money));
        assertEquals("0.00", text(tab, R.id.textExchangeCashMoney));
        // the account group's menu, as the server configured it
        ExpandableListView menu = (ExpandableListView) tab.findViewById(R.id.personal_center_function_list);
        // Group 3, child 0 of the function list holds the account group's menu grid.
        GridView grid = (GridView) menu.getExpandableListAdapter().getChildView(3, 0, true, null, menu)
                .findViewById(R.id.personalMenuGridView);
        assertEquals("金豆加奖盘", ((Map<?, ?>) grid.getAdapter().getItem(3)).get("personalCenterTitle"));
        // The grid's second entry opens the bonus page.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals(BonusIncreasedActivity.class, AppRunner.run(tab, 1000).getClass());
    }

    @Test
    public void ledgerListsTheEntriesABetMadeNewestFirst() throws Exception {
        server.deposit(userno, 10000);
        JSONObject bet = new JSONObject();
        bet.put("userno", userno);
        bet.put("lotno", "1001");
        bet.put("bet_code", "01,02,03,04,05,06|07");
        bet.put("zhushu", "1");
        bet.put("lotmulti", "1");
        bet.put("amount", "200");
        // The amount is in fen: a 200-fen bet against a 10000-fen deposit.
        inject(HttpCommonInterface.class).submitBet(bet.toJSONString(), "false");
        loggedIn();
        PersonAccountDetailActivity ledger = (PersonAccountDetailActivity) AppRunner.run(
                Robolectric.buildActivity(PersonAccountDetailActivity.class, new Intent()).setup().get(), 2000);

        List<AccountDetailQureyBean> rows = ledger.adapters[0].getList();
        // Two entries, the bet first because the ledger lists newest first.
        assertEquals(2, rows.size());
        assertEquals("购彩", rows.get(0).getMemo());
        assertEquals("200", rows.get(0).getAmt());
        assertEquals("1", rows.get(0).getBlsign());
        assertEquals("充值", rows.get(1).getMemo());
        // 100.00 deposited minus 2.00 bet gives the 98.00元 shown for the first tab.
        assertEquals("98.00元", ledger.valueViews[0].getText().toString());

        // Switching to the "充值" tab fills adapters[1] and valueViews[1] with the deposit only.
        assertTrue(AppRunner.clickText(ledger.getWindow().getDecorView(), "充值"));
        AppRunner.run(ledger, 1000);
        assertEquals(1, ledger.adapters[1].getList().size());
        assertEquals("100.00元", ledger.valueViews[1].getText().toString());
    }

    @Test
    public void bonusTransformAboveTheCashIsRefusedAndAValidOneMovesTheMoney() throws Exception {
        server.deposit(userno, 50000);
        loggedIn();
        BonusIncreasedActivity bonus = (BonusIncreasedActivity) AppRunner.run(
                Robolectric.buildActivity(BonusIncreasedActivity.class, new Intent()).setup().get(), 1500);
        // 50000 fen is the 500.00 cash shown.
        assertEquals("500.00", text(bonus, R.id.holdCashShow));
        EditText amount = (EditText) bonus.findViewById(R.id.investment);

        // 600 is more than the 500 held, so a toast refuses it, the page stays and the server
        // balance is unchanged.
        amount.setText("600");
        bonus.findViewById(R.id.btn_transform).performClick();
        assertEquals("现金余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(bonus, AppRunner.run(bonus, 1000));
        assertEquals(50000, server.balanceFen(userno));

        amount.setText("200");
        // The hint follows the typed amount: 200 yuan yields 200.60 in bonus.
        assertEquals("本次增值可获得200.60元彩金", text(bonus, R.id.bonusMessageShow));
        bonus.findViewById(R.id.btn_transform).performClick();
        Activity success = AppRunner.run(bonus, 1500);
        assertEquals(TransformSuccessActivity.class, success.getClass());
        assertEquals("成功获得200.60元彩金", text(success, R.id.transformGainsText));
        // Total balance rises only by the 0.60 gained: 50000 + 60 fen.
        assertEquals(50060, server.balanceFen(userno));
        JSONObject account = JSONObject.parseObject(JSONObject.parseObject(
                inject(HttpCommonInterface.class).getUserAccount(userno)).getString("result"));
        // The 200 leaves the 500.00 drawable cash at 300.00 and comes back as 200.60 non-drawable
        // bonus.
        assertEquals("300.00", account.getString("drawBalance"));
        assertEquals("200.60", account.getString("noDrawBalance"));
    }
}
