/*
 * Tests the live score screen, FootBallScoresActivity, which is opened from the 比分直播 icon in the
 * hall's lottery grid. Pages by kind live in mFootBallScoreList and mFootBallScoreLayouts; rows
 * renders an adapter's rows to compact strings so whole lists can be compared. Tabs are switched
 * by clicking their labels, drop-down selectors through choose, and every query the screen sends
 * is recorded by the server. The tests read those queries, often only the last one, to check the
 * parameters each choice produces. They also check the minute polling, the event row layout and
 * the retry offered when the server is down.
 */
package com.briderel.activity.lottery.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.home.MainActivity;
import com.briderel.component.MyButton;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.AppRunner;
import stubs.server.StubServer;

/** Live scores: the hall's 比分直播 icon opens the score list, its kinds, query type, display and league filter. */
@RunWith(RobolectricTestRunner.class)
public class FootBallScoresJobTest {

    /**
     * A server is started per test; one test stops it and replaces this field, so tearDown stops
     * whichever instance is current.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        server.reset();
        // The isFirst flag in the addInfo preferences is committed before any launch, so the
        // launched app reads it from the start.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static FootBallScoresActivity openFromHall() throws Exception {
        // The main activity is launched and run for 8000; the hall is the current child of its
        // LocalActivityManager.
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 8000);
        BuyActivity hall = (BuyActivity) main.getLocalActivityManager().getCurrentActivity();
        GridView grid = (GridView) hall.findViewById(R.id.lotteryGridView);
        // Each icon view is built afresh from the adapter; the loop does not stop after a match,
        // so every icon labelled 比分直播 is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View icon = grid.getAdapter().getView(i, null, grid);
            for (TextView text : AppRunner.findAll(icon, TextView.class)) {
                if ("比分直播".equals(text.getText().toString())) {
                    icon.performClick();
                }
            }
        }
        return (FootBallScoresActivity) AppRunner.run(hall, 1000);
    }

    /** The rows the page shows: "home score guest state", and the number of events under each. */
    private static List<String> rows(FootBallScoresActivity screen, int kind) {
        List<String> rows = new ArrayList<String>();
        FrameLayout parent = new FrameLayout(screen);
        for (int i = 0; i < screen.mFootBallScoreList[kind].getCount(); i++) {
            View row = screen.mFootBallScoreList[kind].getView(i, null, parent);
            String text = "";
            // The four fields are joined with single spaces, the first without a leading one:
            // "阿森纳", "1:0", "切尔西", "30'" gives "阿森纳 1:0 切尔西 30'".
            for (int id : new int[]{R.id.scoreHome, R.id.scoreText, R.id.scoreGuest, R.id.scoreState}) {
                text += (text.isEmpty() ? "" : " ") + ((TextView) row.findViewById(id)).getText();
            }
            int events = ((LinearLayout) row.findViewById(R.id.scoreEvents)).getChildCount();
            // A row with events gets " +n", so two events give "阿森纳 1:0 切尔西 30' +2"; a row without
            // events is left bare.
            rows.add(events == 0 ? text : text + " +" + events);
        }
        return rows;
    }

    /** Picks an entry of a SelectorButton's drop-down menu. */
    private static void choose(FootBallScoresActivity screen, int buttonId, String item) throws Exception {
        screen.findViewById(buttonId).findViewById(R.id.selectorLayout).performClick();
        // The opened menu is read from the latest PopupWindow the application shadow recorded.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.selectorBtnWindow);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (item.equals(((TextView) row).getText().toString())) {
                // Every row whose text equals item is clicked; rows are fresh views from the
                // adapter.
                row.performClick();
            }
        }
        AppRunner.run(screen, 500);
    }

    private static int left(View view, View row) {
        // Sums getLeft up the parent chain until row is reached, giving the view's x offset inside
        // row; view must lie inside row for the walk to stop.
        return view == row ? 0 : view.getLeft() + left((View) view.getParent(), row);
    }

    /**
     * Returns the most recent query the server recorded; at least one must exist.
     */
    private JSONObject lastQuery() {
        List<JSONObject> queries = server.scoreQueries();
        return queries.get(queries.size() - 1);
    }

    @Test
    public void theHallIconOpensTheScoresWithKindsQueryTypeDisplayAndLeagueFilter() throws Exception {
        FootBallScoresActivity screen = openFromHall();
        // Page 0 shows the live list: two matches in play with a score and minute, two not started
        // with VS and 未开赛.
        assertEquals(Arrays.asList("阿森纳 1:0 切尔西 30'", "皇马 1:1 巴萨 65'", "巴黎 VS 马赛 未开赛", "曼城 VS 利物浦 未开赛"),
                rows(screen, 0));

        AppRunner.clickText(screen.getWindow().getDecorView(), "赛果");
        AppRunner.run(screen, 500);
        // Switching to 赛果 sends a query whose terminalCode is "2" and fills page 1.
        assertEquals("2", lastQuery().getString("terminalCode"));
        assertEquals(Arrays.asList("拜仁 2:1 多特 完场", "国际米兰 0:0 尤文图斯 完场"), rows(screen, 1));

        choose(screen, R.id.resultSelectorButton, "竞彩");
        assertEquals("jczq", lastQuery().getString("sourceType"));
        // Choosing 竞彩 sends sourceType jczq and leaves one finished match.
        assertEquals(Arrays.asList("国际米兰 0:0 尤文图斯 完场"), rows(screen, 1));

        int queries = server.scoreQueries().size();
        choose(screen, R.id.typeSelectorButton, "事件");
        // Choosing 事件 sends exactly one more query, and the remaining row now carries one event.
        assertEquals(queries + 1, server.scoreQueries().size());
        assertEquals(Arrays.asList("国际米兰 0:0 尤文图斯 完场 +1"), rows(screen, 1));

        AppRunner.clickText(screen.getWindow().getDecorView(), "即时");
        AppRunner.run(screen, 500);
        // Back on 即时, events are appended to the live rows and 巴黎 VS 马赛 is no longer listed.
        assertEquals(Arrays.asList("阿森纳 1:0 切尔西 30' +2", "皇马 1:1 巴萨 65' +3", "曼城 VS 利物浦 未开赛"), rows(screen, 0));
        View arsenal = screen.mFootBallScoreList[0].getView(0, null, new FrameLayout(screen));
        // The row is measured at an exact 480 width with free height and laid out, so child
        // positions and widths can be read.
        arsenal.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        arsenal.layout(0, 0, 480, arsenal.getMeasuredHeight());
        View goal = ((LinearLayout) arsenal.findViewById(R.id.scoreEvents)).getChildAt(0);
        assertEquals("萨卡", ((TextView) goal.findViewById(R.id.homeEventPerson)).getText().toString());
        int minute = left(goal.findViewById(R.id.timeTextView), goal);
        // The minute's centre, its left offset plus half its width, must lie within 1 pixel of the
        // event row's centre.
        assertTrue(Math.abs(minute + goal.findViewById(R.id.timeTextView).getWidth() / 2 - goal.getWidth() / 2) <= 1);
        // The home player's right edge must not pass the minute's left edge.
        assertTrue(left(goal.findViewById(R.id.homeEventPerson), goal) + goal.findViewById(R.id.homeEventPerson).getWidth() <= minute);
        screen.findViewById(R.id.selectorButton).findViewById(R.id.selectorLayout).performClick();
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> leagues = new ArrayList<String>();
        for (MyButton league : AppRunner.findAll(filter, MyButton.class)) {
            leagues.add(league.getBtnText());
        }
        assertEquals(Arrays.asList("英超", "西甲"), leagues);
        // The cancel control clears the league choice before one league is picked.
        filter.findViewById(R.id.jc_event_selected_cancel).performClick();
        // The first league button, 英超 as asserted above, is clicked on its own.
        AppRunner.findAll(filter, MyButton.class).get(0).performClick();
        filter.findViewById(R.id.selectorConfirm).performClick();
        AppRunner.run(screen, 500);
        // Confirming sends leagues "英超", and only that league's two rows remain.
        assertEquals("英超", lastQuery().getString("leagues"));
        assertEquals(Arrays.asList("阿森纳 1:0 切尔西 30' +2", "曼城 VS 利物浦 未开赛"), rows(screen, 0));
    }

    @Test
    public void theListIsQueriedAgainEveryMinuteExceptTheFixtures() throws Exception {
        FootBallScoresActivity screen = openFromHall();
        int queries = server.scoreQueries().size();
        // A run of 61000, just past one minute, adds exactly one query, and it is for the live
        // list with terminalCode "1".
        AppRunner.run(screen, 61000);
        assertEquals(queries + 1, server.scoreQueries().size());
        assertEquals("1", lastQuery().getString("terminalCode"));

        AppRunner.clickText(screen.getWindow().getDecorView(), "赛程");
        AppRunner.run(screen, 500);
        assertEquals(Arrays.asList("巴黎 VS 马赛 未开赛", "曼城 VS 利物浦 未开赛"), rows(screen, 2));
        queries = server.scoreQueries().size();
        // On 赛程 a run of 121000, two minutes, adds no query, so the fixtures page is not polled.
        AppRunner.run(screen, 121000);
        assertEquals(queries, server.scoreQueries().size());
    }

    @Test
    public void withoutTheServerThePageOffersToLoadAgain() throws Exception {
        FootBallScoresActivity screen = openFromHall();
        // With the server stopped, the 赛果 request fails and page 1 gets a view tagged noNetwork.
        server.stop();
        AppRunner.clickText(screen.getWindow().getDecorView(), "赛果");
        AppRunner.run(screen, 500);
        View page = screen.mFootBallScoreLayouts[1];
        assertNotNull(page.findViewWithTag("noNetwork"));

        // A new server is started and stored in the field, so the reload reaches it and tearDown
        // stops it.
        server = StubServer.start();
        AppRunner.clickText(page, "重新加载");
        AppRunner.run(screen, 500);
        // After 重新加载 the noNetwork view is gone and page 1 holds the finished matches again.
        assertNull(page.findViewWithTag("noNetwork"));
        assertEquals(Arrays.asList("拜仁 2:1 多特 完场", "国际米兰 0:0 尤文图斯 完场"), rows(screen, 1));
    }
}
