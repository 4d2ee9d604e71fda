/*
 * Checks the draw-notice screens under Robolectric, against a stub server that supplies the draws.
 * openRow opens the notice list through a push intent on MainActivity, finds the row for a lottery
 * number, taps it and hands back that row's bean together with the screen the tap opened. The
 * tests then compare the history and detail screens with the bean's batch and win code, or open
 * the detail screen directly with an intent. AppRunner.run follows each screen change with a wait
 * in milliseconds, and its return is used as the activity in front.
 */
package com.briderel.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.home.MainActivity;
import com.briderel.adapter.HappyTenListAdapter;
import com.briderel.adapter.NoticeMatchInfoAdapter;
import com.briderel.adapter.PlwWinCodeAdapter;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.NoticeMatchInfoDetailBean;
import com.briderel.model.PrizeInfoBean;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppRunner;
import stubs.server.StubServer;

/** Draw notices: the notice list shows the server's draws, a row opens its history, a draw its detail. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.noticeListView);
    }

    /** Opens the notice list as a push's page does, taps the row of lotNo; returns the row's bean and the page it opened. */
    private static Object[] openRow(String lotNo) throws Exception {
        // The pushPage extra routes MainActivity straight to the notice list, as the assert below
        // requires.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("pushPage", "qmcai://noticemain");
        Activity main = AppRunner.run(Robolectric.buildActivity(MainActivity.class, push).setup().get(), 1000);
        assertTrue(main instanceof NoticeMainActivity);
        ListView list = list(main);
        // Rows are matched by the bean's lotNo, so a row's position does not matter, and the first
        // row that matches is used.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            NoticeLotteryBean bean = (NoticeLotteryBean) list.getAdapter().getItem(i);
            if (bean.getLotNo().equals(lotNo)) {
                View row = list.getAdapter().getView(i, null, list);
                row.findViewById(R.id.noticeLotteryItem).performClick();
                // Returns a pair: index 0 is the row's NoticeLotteryBean, and index 1 is the
                // activity in front after the tap.
                return new Object[]{bean, AppRunner.run(main, 500)};
            }
        }
        // Reached only when no row has the lotNo.
        throw new AssertionError("no row for " + lotNo);
    }

    @Test
    public void theNoticeListShowsEachLotterysLatestDrawAndOpensItsHistory() throws Exception {
        Object[] opened = openRow("1001");
        NoticeLotteryBean ssq = (NoticeLotteryBean) opened[0];
        // The pattern is five two-digit numbers joined by commas, then a bar and one more
        // two-digit number.
        assertTrue(ssq.getWinCode().matches("(\\d\\d,){5}\\d\\d\\|\\d\\d"));
        NoticeHistoryActivity history = (NoticeHistoryActivity) opened[1];
        ListView list = list(history);
        assertTrue(list.getAdapter() instanceof PlwWinCodeAdapter);
        // The history holds 30 draws with the newest first, so item 0 must be the same draw as the
        // notice row.
        assertEquals(30, list.getAdapter().getCount());
        PrizeInfoBean latest = (PrizeInfoBean) list.getAdapter().getItem(0);
        assertEquals(ssq.getBatchCode(), latest.getBatchCode());
        assertEquals(ssq.getWinCode(), latest.getWinCode());

        // 点一期看开奖详情
        list.performItemClick(null, 1, 1);
        // The tap above used position 1, so the detail screen shows the second draw in the
        // history.
        Activity info = AppRunner.run(history, 500);
        assertTrue(info instanceof NoticeInfoActivity);
        PrizeInfoBean second = (PrizeInfoBean) list.getAdapter().getItem(1);
        assertEquals("第" + second.getBatchCode() + "期", ((TextView) info.findViewById(R.id.noticeInfoBatch)).getText().toString());
        // The bar becomes a comma and each comma becomes two spaces, so 01,02,03,04,05,06|07 shows
        // as 01  02  03  04  05  06  07.
        assertEquals(second.getWinCode().replace("|", ",").replace(",", "  "),
                ((TextView) info.findViewById(R.id.noticeInfoCode)).getText().toString());
    }

    @Test
    public void highFrequencyDrawsOpenTheirOwnHistory() throws Exception {
        Object[] opened = openRow("1804");
        Activity history = (Activity) opened[1];
        assertTrue(history instanceof HighLotteryHistoryQuery);
        // The high-frequency draw gets its own history screen and its own adapter.
        assertTrue(list(history).getAdapter() instanceof HappyTenListAdapter);
        // 快乐扑克：列表上方是上期的三张牌
        Activity poker = (Activity) openRow("2009")[1];
        // The list has exactly one header view above its rows.
        assertEquals(1, list(poker).getHeaderViewsCount());
    }

    @Test
    public void aPoolsDetailListsItsMatchesWithScoresThatGiveTheDrawnResults() throws Exception {
        NoticeLotteryBean zc = (NoticeLotteryBean) openRow("4001")[0];
        // The detail screen is opened directly with lotNo and the batch from the notice row, so it
        // shows the latest pool draw.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeInfoActivity.class)
                .putExtra("lotNo", "4001").putExtra("batchCode", zc.getBatchCode());
        Activity info = AppRunner.run(Robolectric.buildActivity(NoticeInfoActivity.class, intent).setup().get(), 500);
        NoticeMatchInfoAdapter matches = (NoticeMatchInfoAdapter) ((ListView) info.findViewById(R.id.noticeMatchList)).getAdapter();
        // The win code holds one comma-separated result per match, in match order.
        String[] results = zc.getWinCode().split(",");
        assertEquals(14, matches.getCount());
        for (int i = 0; i < 14; i++) {
            String[] score = ((NoticeMatchInfoDetailBean) matches.getItem(i)).getMatchResult().split(":");
            int diff = Integer.parseInt(score[0]) - Integer.parseInt(score[1]);
            // Home goals minus away goals gives the result: 2:1 gives 1 and "3", 1:1 gives 0 and
            // "1", 0:2 gives -2 and "0".
            assertEquals(results[i], diff > 0 ? "3" : diff == 0 ? "1" : "0");
        }
    }

    @Test
    public void aDrawTheServerDoesNotHaveShowsItsMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeInfoActivity.class)
                .putExtra("lotNo", "1001").putExtra("batchCode", "1999001");
        // For a batch the server has no draw for, the detail screen stays open and shows the
        // message "no draw for this issue" in the batch field instead of an issue number.
        Activity info = AppRunner.run(Robolectric.buildActivity(NoticeInfoActivity.class, intent).setup().get(), 500);
        assertEquals("没有这一期的开奖", ((TextView) info.findViewById(R.id.noticeInfoBatch)).getText().toString());
    }
}
