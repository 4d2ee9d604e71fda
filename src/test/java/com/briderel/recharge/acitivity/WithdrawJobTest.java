/*
 * Drives the withdraw flow end to end under Robolectric against a StubServer. Each test starts the
 * server with one user holding 10000 fen and writes a matching logged-in session by hand. It then
 * clicks through the real screens and checks both what they show and what the server recorded. The
 * server's balance, ledger and bound fields are kept apart from the session in UserSessionStore,
 * so helpers such as bindAll must update both. The withdraw helper types an amount, confirms and
 * answers the pay-password dialog, and assertNothingWithdrawn proves a refusal left the balance
 * and ledger untouched.
 */
package com.briderel.recharge.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import http.HttpCommonInterface;
import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** Withdraw: card info, pay password, the withdrawal and its refusals; pay-password recovery. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    /**
     * Started in every setUp and stopped in tearDown; reset is called right after start so each
     * test begins with only the user it adds.
     */
    private StubServer server;
    /**
     * Server-assigned user number; every server query and binding call in these tests is keyed by
     * it.
     */
    private String userno;
    /**
     * Lets tests bind data and query the server directly, without going through a screen.
     */
    private HttpCommonInterface http;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        userno = server.addUser("zhouba", "abc12345", "13800000008");
        // 10000 fen is the 100.00 yuan the session claims below; the two must agree, since the
        // screen checks the session's figure and the server checks its own.
        server.deposit(userno, 10000);
        http = RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(HttpCommonInterface.class);
        // the session a login leaves: 100 yuan, no card, no pay password
        UserBean user = new UserBean();
        user.setUserno(userno);
        user.setUserName("zhouba");
        // A token issued by the stub server, so requests made with this hand-built session are
        // accepted.
        user.setAccessToken(server.issueAutoLoginToken(userno));
        user.getUserAccountBean().setBalance("100.00");
        user.getUserAccountBean().setDrawBalance("100.00");
        // "0" makes the withdraw screen show the tip leading to pay-info binding instead of the
        // pay-password dialog, which the first test relies on.
        user.getUserAccountBean().setHasPayPwd("0");
        // Saved before any activity is built, so the screens find this user when they start.
        session().saveUser(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Looked up on each call from the application's injector; tests load, change and save the user
     * through it.
     */
    private static UserSessionStore session() {
        return RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(UserSessionStore.class);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Binds card info and pay password on the server, as the screens do, and in the session. */
    private void bindAll() {
        // Binds on the server straight through http, skipping the binding screens the first test
        // exercises.
        http.bindUserInfo(userno, "工商银行", "6222020200012345678", "周八", "11010519491231002x");
        http.bindPayInfo(userno, "abc123456", "您的出生地是？", "北京");
        // The session is changed to match because the withdraw screen decides from it what to
        // show; without hasPayPwd "1" it would show the binding tip instead of the password
        // dialog.
        UserBean user = session().loadUser();
        user.getUserAccountBean().setName("周八");
        user.getUserAccountBean().setBankName("工商银行");
        user.getUserAccountBean().setBankNo("6222020200012345678");
        user.getUserAccountBean().setBankUserName("周八");
        user.getUserAccountBean().setHasPayPwd("1");
        user.getUserAccountBean().setSafeQuestion("您的出生地是？");
        session().saveUser(user);
    }

    /** On the withdraw screen: amount, confirm, and the pay password in the dialog. */
    private Activity withdraw(Activity screen, String yuan, String payPassword) throws Exception {
        type(screen, R.id.edit_withdrawal_num, yuan);
        screen.findViewById(R.id.btn_confirm).performClick();
        // The confirm click must have opened the pay-password dialog; if the screen refused the
        // amount or showed the tip instead, the next lines fail.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.payPwdEdit)).setText(payPassword);
        dialog.findViewById(R.id.window_ok).performClick();
        // Tests treat the result as the screen now in front: the success screen, or the withdraw
        // screen itself when the server refuses.
        return AppRunner.run(screen, 1500);
    }

    private void assertNothingWithdrawn() {
        assertEquals(10000, server.balanceFen(userno));
        // The setUp deposit is still the last ledger entry, so no withdraw entry was appended.
        assertEquals("recharge", last(server.ledger(userno)).getString("kind"));
    }

    private static JSONObject last(List<JSONObject> ledger) {
        // Needs a non-empty ledger; the setUp deposit guarantees at least one entry.
        return ledger.get(ledger.size() - 1);
    }

    @Test
    public void aUserBindsCardInfoSetsAPayPasswordAndWithdraws() throws Exception {
        // the personal tab sends a user without card info to the binding page first
        Activity bind = Robolectric.buildActivity(BindUserInfoActivity.class,
                new Intent().putExtra("isWithdraw", true)).setup().get();
        type(bind, R.id.editRealName, "周八");
        type(bind, R.id.editCertId, "11010519491231002X");
        bind.findViewById(R.id.bindBankLayout).performClick();
        // The bank list opens as a popup window; item 0 of its first grid is picked, and its label
        // is read back from bindBankText instead of being written into the test.
        View banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView common = (GridView) banks.findViewById(R.id.gridViewOne);
        common.performItemClick(null, 0, 0);
        type(bind, R.id.editBankNum, "6222020200012345678");
        bind.findViewById(R.id.btnConfirm).performClick();
        Activity screen = AppRunner.run(bind, 1000);
        assertTrue(screen instanceof WithdrawMoneyActivity);
        String bank = text(bind, R.id.bindBankText);
        // The bank label is followed by the card's last four digits: 6222020200012345678 gives
        // "(5678)".
        assertEquals(bank + "(5678)", text(screen, R.id.text_bank_value));
        assertEquals("100.00", text(screen, R.id.text_drawBalance_value));
        assertEquals("周八", server.user(userno).getString("realName"));

        // no pay password yet: the tip leads to the pay-info page (question, answer, password)
        type(screen, R.id.edit_withdrawal_num, "30");
        screen.findViewById(R.id.btn_confirm).performClick();
        // With hasPayPwd "0", confirm shows a popup tip; its 确定 button opens the pay-info page.
        AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        Activity payInfo = AppRunner.run(screen, 500);
        assertTrue(payInfo instanceof BindPayInfoActivity);
        type(payInfo, R.id.editPayPassword, "abc123456");
        type(payInfo, R.id.editPayPasswordConfirm, "abc123456");
        type(payInfo, R.id.editAnswer, "北京");
        payInfo.findViewById(R.id.btn_confirm).performClick();
        AppRunner.run(payInfo, 1000);
        // Finishing hands control back to the withdraw screen, which the withdrawal below reuses.
        assertTrue(payInfo.isFinishing());
        assertEquals("abc123456", server.user(userno).getString("payPassword"));

        Activity success = withdraw(screen, "30", "abc123456");
        assertTrue(success instanceof WithdrawMoneySuccessActivity);
        assertEquals("30.00元", text(success, R.id.textWithdrawalSuccessValue));
        // 100.00 minus 30.00 leaves 70.00; the server drops from 10000 to 7000 fen and records
        // -3000 in the ledger.
        assertEquals("70.00元", text(success, R.id.textDrawBalanceSuccessValue));
        assertEquals(7000, server.balanceFen(userno));
        JSONObject entry = last(server.ledger(userno));
        assertEquals("withdraw", entry.getString("kind"));
        assertEquals(-3000, entry.getLongValue("amountFen"));
        // The session's draw balance follows the withdrawal, so later screens see 70.00.
        assertEquals("70.00", session().loadUser().getUserAccountBean().getDrawBalance());
    }

    @Test
    public void aWithdrawalAboveTheWithdrawableBalanceIsRefused() throws Exception {
        bindAll();
        Activity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        // above what the screen shows: the screen refuses
        type(screen, R.id.edit_withdrawal_num, "100.01");
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals(screen.getString(R.string.over_balance), ShadowToast.getTextOfLatestToast());

        // the session's figure is stale (the server's balance is lower): the server refuses
        session().saveUser(withDrawBalance("500.00"));
        // Rebuilt so the screen reads the altered session.
        screen = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        assertFalse(withdraw(screen, "200", "abc123456") instanceof WithdrawMoneySuccessActivity);
        assertEquals("可提款余额不足", ShadowToast.getTextOfLatestToast());
        assertNothingWithdrawn();
    }

    /**
     * Returns the loaded user with only the draw balance changed; it does not save, the caller
     * does.
     */
    private static UserBean withDrawBalance(String yuan) {
        UserBean user = session().loadUser();
        user.getUserAccountBean().setDrawBalance(yuan);
        return user;
    }

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        bindAll();
        Activity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        // abc999999 differs from the bound abc123456; this refusal comes as an alert dialog, not a
        // toast.
        assertFalse(withdraw(screen, "20", "abc999999") instanceof WithdrawMoneySuccessActivity);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("支付密码错误"));
        assertNothingWithdrawn();
    }

    @Test
    public void theSecurityQuestionRecoversThePayPasswordAndTheNewOneWorks() throws Exception {
        bindAll();
        // without the right answer the server sets no new password
        assertTrue(http.forgetPayPassword(userno, "new12345").contains("请先回答安全问题"));

        Activity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
        type(screen, R.id.edit_withdrawal_num, "20");
        screen.findViewById(R.id.btn_confirm).performClick();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        // The recovery link leaves the pay-password dialog open while the question screen runs; it
        // is cancelled further down.
        payDialog.findViewById(R.id.findUserpayPwd).performClick();
        Activity question = AppRunner.run(screen, 500);
        assertTrue(question instanceof BindQuestionActivity);
        assertEquals("您的出生地是？", text(question, R.id.personSelecteQuestion));
        type(question, R.id.editAnswer, "上海");
        question.findViewById(R.id.btnConfirm).performClick();
        // A wrong answer keeps the user on the question screen.
        assertTrue(AppRunner.run(question, 1000) instanceof BindQuestionActivity);
        assertEquals("安全问题答案错误", ShadowToast.getTextOfLatestToast());

        type(question, R.id.editAnswer, "北京");
        question.findViewById(R.id.btnConfirm).performClick();
        Activity reset = AppRunner.run(question, 1000);
        assertTrue(reset instanceof BindPayPwdActivity);
        assertEquals("找回支付密码", text(reset, R.id.topCenterTitle));
        type(reset, R.id.editPayPassword, "new12345");
        type(reset, R.id.editPayPasswordConfirm, "new12345");
        reset.findViewById(R.id.btn_confirm).performClick();
        AppRunner.run(reset, 1000);
        assertTrue(reset.isFinishing());

        // The dialog opened before recovery is dismissed so withdraw works with a fresh one and
        // the new password.
        payDialog.findViewById(R.id.window_cancle).performClick();
        assertTrue(withdraw(screen, "20", "new12345") instanceof WithdrawMoneySuccessActivity);
        // 10000 minus the 2000 fen of the 20 yuan withdrawal.
        assertEquals(8000, server.balanceFen(userno));
    }
}
