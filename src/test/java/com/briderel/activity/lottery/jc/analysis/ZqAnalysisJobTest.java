/*
 * Robolectric tests of the football match analysis screen against a stub server that is started
 * and reset for each test. Most tests build ZqAnalysisActivity with an intent naming today's date
 * plus a team id and let it run. They then click tabs or rows by their visible text and check the
 * texts shown, row counts in inner lists, saved filter preferences, and how many analysis requests
 * the server counted. Other tests reach the same screen from the fourteen-game list and from a JC
 * match row, and cover live polling, pull-to-refresh and the back key.
 */
package com.briderel.activity.lottery.jc.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.app.Dialog;
import android.widget.TextView;

import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.lottery.zc.FootBallMainActivity;
import com.briderel.component.analysis.AnalysisYaPanFooter;
import com.briderel.component.jc.JcAgainstItemView;
import com.briderel.component.refreshlayout.SmoothRefreshLayout;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import roboguice.RoboGuice;
import start.AppRunner;
import storage.ShellRW;
import stubs.server.StubServer;

/** The match analysis screen, opened from a JC row, with the server stand-in's analysis data. */
@RunWith(RobolectricTestRunner.class)
public class ZqAnalysisJobTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Every text shown under the activity's window. */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        for (TextView view : AppRunner.findAll(activity.getWindow().getDecorView(), TextView.class)) {
            // Only views with isShown true are kept, so texts of hidden tabs are left out; the
            // order is the one AppRunner.findAll returns.
            if (view.isShown()) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The analysis of today's match `teamId` (001 阿森纳-切尔西, not started; 002 皇马-巴萨, in play). */
    static Intent intent(String teamId) {
        // The event is today's date as yyyyMMdd followed by the team id, eight digits plus three,
        // built when called, so it always names the day the test runs.
        return new Intent().putExtra("event", new SimpleDateFormat("yyyyMMdd").format(new Date()) + teamId)
                .putExtra("lottId", "6").putExtra("isFromLottery", true);
    }

    static ZqAnalysisActivity open(String teamId) throws Exception {
        // setup takes the screen to resumed, and it is run for 1500 before any view is read.
        return (ZqAnalysisActivity) AppRunner.run(Robolectric.buildActivity(ZqAnalysisActivity.class, intent(teamId)).setup().get(), 1500);
    }

    static List<String> tab(Activity analysis, String name) throws Exception {
        // The label must be found, or the test fails here; texts are read only after a run of 1000
        // following the click.
        assertTrue(AppRunner.clickText(analysis.getWindow().getDecorView(), name));
        AppRunner.run(analysis, 1000);
        return texts(analysis);
    }

    @Test
    public void eachTabShowsTheServersData() throws Exception {
        ZqAnalysisActivity analysis = open("002");
        // Match 002 is in play, so the header shows a score and a minute.
        assertEquals("1:0", ((TextView) analysis.findViewById(R.id.tv_vs)).getText().toString());
        assertEquals("67'", ((TextView) analysis.findViewById(R.id.game_time)).getText().toString());
        assertTrue(tab(analysis, "赛事").containsAll(java.util.Arrays.asList("皇马", "33", "巴萨")));
        assertTrue(tab(analysis, "欧赔").containsAll(java.util.Arrays.asList("威廉", "立博", "1.85")));
        assertTrue(tab(analysis, "亚盘").containsAll(java.util.Arrays.asList("澳门", "皇冠", "半球/一球")));
        List<String> profit = tab(analysis, "盈亏");
        // The list of texts is the failure message, so a miss shows everything on screen.
        assertTrue(profit.toString(), profit.containsAll(java.util.Arrays.asList("第3名", "总成交额：31000", "1.86")));
    }

    /** Clicks the list row (the nearest clickable parent) showing this text. */
    static void clickRow(Activity activity, String text) {
        for (TextView view : AppRunner.findAll(activity.getWindow().getDecorView(), TextView.class)) {
            // The first shown TextView with exactly this text is used, and its parents are walked
            // up until one has a click listener.
            if (view.isShown() && text.equals(view.getText().toString())) {
                View row = view;
                // If no parent has a listener, getParent ends at a non-View and the cast throws.
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
                return;
            }
        }
        // Reached only when no shown text matches.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aTappedOddsRowOpensThatCompanysOddsChanges() throws Exception {
        ZqAnalysisActivity analysis = open("001");
        tab(analysis, "欧赔");
        clickRow(analysis, "立博");
        Activity detail = AppRunner.run(analysis, 1500);

        assertEquals(AnalysisZqOddsDetailActivity.class, detail.getClass());
        ListView companies = (ListView) detail.findViewById(R.id.companyListView);
        // The detail lists two companies and one change row for the tapped company; choosing
        // company 0 switches the same list to that company's two rows.
        assertEquals(2, companies.getCount());
        ListView changes = (ListView) detail.findViewById(R.id.standardListView);
        assertEquals(1, changes.getAdapter().getCount());
        assertTrue(texts(detail).contains("1.83"));

        companies.performItemClick(companies.getChildAt(0), 0, 0);
        AppRunner.run(detail, 1000);
        assertEquals(2, changes.getAdapter().getCount());
        assertTrue(texts(detail).contains("1.90"));
    }

    @Test
    public void theRankingLinkListsTheLargestTradesFirst() throws Exception {
        ZqAnalysisActivity analysis = open("001");
        tab(analysis, "盈亏");
        analysis.findViewById(R.id.currentRanking).performClick();
        Activity ranking = AppRunner.run(analysis, 1500);

        assertEquals(BiFaBusinessRankingActivity.class, ranking.getClass());
        ListView trades = (ListView) ranking.findViewById(R.id.listView);
        // Ten trades, with the first at 5200 and the tenth at 1300, so the largest comes first.
        assertEquals(10, trades.getAdapter().getCount());
        assertEquals("5200", ((com.alibaba.fastjson.JSONObject) trades.getAdapter().getItem(0)).getString("amount"));
        assertEquals("1300", ((com.alibaba.fastjson.JSONObject) trades.getAdapter().getItem(9)).getString("amount"));
    }

    @Test
    public void aMatchWithoutAnalysisShowsNoData() throws Exception {
        ZqAnalysisActivity analysis = open("003");
        List<String> shown = tab(analysis, "欧赔");
        assertTrue(shown.toString(), shown.contains("暂无数据"));
        assertTrue(shown.toString(), !shown.contains("威廉"));
        // The missing data is reported with a toast, and the loading dialog must already be
        // closed.
        assertEquals("暂无分析数据", ShadowToast.getTextOfLatestToast());
        assertTrue(!analysis.mProgressDialog.isShowing());

        tab(analysis, "赛事");
        tab(analysis, "对阵"); // the against data is asked for again, with one loading dialog
        // Every dialog shown so far must be closed again, so asking for the against data again
        // leaves no loading dialog open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(!dialog.isShowing());
        }
    }

    @Test
    public void theRecordFilterKeepsTheChosenMatchesAndIsStoredPerSection() throws Exception {
        ZqAnalysisActivity analysis = open("001");
        assertTrue(texts(analysis).contains("足总杯"));
        // The filter button's id also appears in the odds-change footer, so the lookup starts from
        // the recycler view.
        analysis.findViewById(R.id.recyclerView).findViewById(R.id.screenBtn).performClick();
        AppRunner.run(analysis, 500);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.currentMatch).performClick();
        filter.findViewById(R.id.positiveSpace).performClick();
        filter.findViewById(R.id.okButton).performClick();
        AppRunner.run(analysis, 500);

        // 历史交锋：只留本联赛、阿森纳主场的一场
        List<String> shown = texts(analysis);
        assertTrue(shown.toString(), !shown.contains("足总杯"));
        ShellRW prefs = RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication()).getInstance(ShellRW.class);
        // Choices are stored in the recordFilter preferences by section number: filterMatch0 and
        // filterSpace0 turn false, while filterMatch1 keeps its default true, so only section 0
        // changed.
        assertEquals(false, prefs.getBoolean("recordFilter", "filterMatch0", true));
        assertEquals(false, prefs.getBoolean("recordFilter", "filterSpace0", true));
        assertEquals(true, prefs.getBoolean("recordFilter", "filterMatch1", true));

        analysis.findViewById(R.id.recyclerView).findViewById(R.id.screenBtn).performClick();
        AppRunner.run(analysis, 500);
        // Reopening the filter shows the saved choice as checked.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.currentMatch)).isChecked());
    }

    @Test
    public void theOddsChangeFooterShowsTheChosenCompanysChanges() throws Exception {
        ZqAnalysisActivity analysis = open("001");
        tab(analysis, "亚盘");
        List<String> shown = tab(analysis, "欧亚变盘");
        assertTrue(shown.toString(), shown.contains("澳门盘口"));
        View footer = AppRunner.find(analysis.getWindow().getDecorView(), AnalysisYaPanFooter.class);
        footer.findViewById(R.id.screenBtn).performClick();
        AppRunner.run(analysis, 500);
        Dialog companies = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) companies.findViewById(R.id.filterGridView);
        // Position 1 of the company grid is picked; after OK, the footer shows that company's name
        // and its two change rows.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        companies.findViewById(R.id.okButton).performClick();
        AppRunner.run(analysis, 500);

        assertEquals("皇冠盘口", ((TextView) footer.findViewById(R.id.pkName)).getText().toString());
        assertEquals(2, ((ListView) footer.findViewById(R.id.pkListView)).getAdapter().getCount());
    }

    @Test
    public void onlyAnInPlayMatchPollsItsLiveDataEveryMinute() throws Exception {
        // Match 001 has not started, so after a run of 61000 the server has still counted only the
        // live request from opening.
        ActivityController<ZqAnalysisActivity> notStarted = Robolectric.buildActivity(ZqAnalysisActivity.class, intent("001")).setup();
        AppRunner.run(notStarted.get(), 61000);
        assertEquals(1, server.analysisRequests("live"));
        // The first screen is destroyed, so only the in-play one is running while the counts below
        // are taken.
        notStarted.pause().stop().destroy();

        ZqAnalysisActivity inPlay = open("002");
        // Counts add up across both screens. Opening 002 makes two live requests, and a run of
        // 61000 adds a poll for three; the against count also reaches three, one from each open
        // and one from the poll.
        assertEquals(2, server.analysisRequests("live"));
        AppRunner.run(inPlay, 61000);
        assertEquals(3, server.analysisRequests("live"));
        assertEquals(3, server.analysisRequests("against"));
    }

    @Test
    public void pullingTheAgainstTabDownRequestsItAgain() throws Exception {
        ZqAnalysisActivity analysis = open("001");
        SmoothRefreshLayout refresh = (SmoothRefreshLayout) analysis.findViewById(R.id.refresh_layout);
        long t = android.os.SystemClock.uptimeMillis();
        // One press at y=200, then moves every 40 pixels down to 700, pull the layout past its
        // refresh point, where the header hint changes.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int y = 220; y <= 700; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        TextView hint = (TextView) refresh.findViewById(R.id.xlistview_header_hint_textview);
        assertEquals("松开刷新", hint.getText().toString());
        // Moving back to y=220 goes above the point; returning to 700 and lifting there starts the
        // refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 720, MotionEvent.ACTION_MOVE, 100, 220, 0));
        assertEquals("下拉刷新", hint.getText().toString()); // back above the refresh point
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 740, MotionEvent.ACTION_MOVE, 100, 700, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        assertTrue(refresh.isRefreshing());
        AppRunner.run(analysis, 1000);

        // The open made one against request and the refresh made the second.
        assertEquals(2, server.analysisRequests("against"));
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void aLineupPlayerOpensHisInfoAndBackClosesItFirst() throws Exception {
        ZqAnalysisActivity analysis = open("001");
        tab(analysis, "阵容");
        // The lineup list is scrolled to position 8 so the player's row is laid out and shown
        // before clickRow searches for it.
        analysis.analysisAgainstContentLayout.mRecyclerView.scrollToPosition(8);
        AppRunner.run(analysis, 500);
        clickRow(analysis, "前锋甲");
        assertTrue(analysis.aroundViewPopWindow.isShowing());

        // onKeyDown is called with a null event. The first back only closes the player popup, and
        // the second finishes the screen.
        analysis.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(!analysis.aroundViewPopWindow.isShowing());
        assertTrue(!analysis.isFinishing());
        analysis.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(analysis.isFinishing());
    }

    @Test
    public void aFourteenGameRowOpensItsMatchsAnalysis() throws Exception {
        Activity zc = AppRunner.run(Robolectric.buildActivity(FootBallMainActivity.class, new Intent()).setup().get(), 2000);
        ListView rows = (ListView) zc.findViewById(R.id.buyZcListView);
        // Row 0 of the fourteen-game list is built with getView and its analysis area tapped; the
        // run must end on the analysis screen for that row's match.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.zcAnalysisLayout).performClick();
        Activity analysis = AppRunner.run(zc, 2000);

        assertEquals(ZqAnalysisActivity.class, analysis.getClass());
        assertEquals("阿森纳", ((TextView) analysis.findViewById(R.id.home_team_name)).getText().toString());
        assertTrue(texts(analysis).contains("历史交锋"));
    }

    @Test
    public void theAnalysisOpensFromAJcRowWithTheAgainstTab() throws Exception {
        ZqMainActivity list = (ZqMainActivity) AppRunner.run(
                Robolectric.buildActivity(ZqMainActivity.class, new Intent()).setup().get(), 2000);
        ExpandableListView matches = null;
        // More than one ExpandableListView may be found; the loop keeps the last one that has an
        // adapter.
        for (ExpandableListView view : AppRunner.findAll(list.getWindow().getDecorView(), ExpandableListView.class)) {
            if (view.getExpandableListAdapter() != null) {
                matches = view;
            }
        }
        JcAgainstItemView row = (JcAgainstItemView) matches.getExpandableListAdapter().getChildView(0, 0, false, null, matches);
        // The expand-analysis area is tapped and run first; only then is the analysis button
        // inside it tapped.
        row.findViewById(R.id.buy_jc_expand_analysis_layout).performClick();
        AppRunner.run(list, 1000);
        row.findViewById(R.id.jczq_analyse_inflate_id).performClick();
        Activity analysis = AppRunner.run(list, 2000);

        assertEquals(ZqAnalysisActivity.class, analysis.getClass());
        assertEquals("英超", ((TextView) analysis.findViewById(R.id.analysis_title)).getText().toString());
        assertEquals("阿森纳", ((TextView) analysis.findViewById(R.id.home_team_name)).getText().toString());
        List<String> shown = texts(analysis);
        assertTrue(shown.toString(), shown.contains("历史交锋"));
        assertTrue(shown.toString(), shown.contains("足总杯"));
        // AppRunner saves a screenshot named analysis-against.
        AppRunner.screenshot(analysis, "analysis-against");
    }
}
