/*
 * Robolectric tests that run the app up to MainActivity against a stub server and check the
 * lottery hall tab. They cover which codes the hall lists, the icons it takes from the server, its
 * fallback with the server down, where a tapped entry leads, and the setting screen's minimum.
 * Before each test the server is started and reset and the addInfo preferences get isFirst set to
 * true; afterwards the server is stopped. Helpers reach the hall through the current tab activity,
 * unwrap the grid adapter from the list's header wrapper, and read the lottery codes out of it.
 */
package com.briderel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.briderel.activity.home.MainActivity;
import com.briderel.activity.setting.LotterySettingActivity;
import com.briderel.adapter.LotteryGridAdapter;
import com.briderel.constants.LotteryManager;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import roboguice.RoboGuice;
import start.AppRunner;
import stubs.server.StubServer;

/** The hall job: MainActivity's first tab lists the server's lotteries and opens them. */
@RunWith(RobolectricTestRunner.class)
public class HallJobTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
        // commit writes synchronously, so the flag is stored before any test runs the app.
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static BuyActivity hall() throws Exception {
        // The launched app is run for 8000 before its current tab is read; the cast expects that
        // tab to be BuyActivity.
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 8000);
        Activity tab = main.getLocalActivityManager().getCurrentActivity();
        return (BuyActivity) tab;
    }

    private static LotteryGridAdapter adapter(BuyActivity hall) {
        ListView list = (ListView) hall.findViewById(R.id.myList);
        // The list has header views, so getAdapter returns a HeaderViewListAdapter and the grid
        // adapter sits behind getWrappedAdapter.
        return (LotteryGridAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @SuppressWarnings("unchecked")
    private static List<String> codes(LotteryGridAdapter adapter) {
        List<String> codes = new ArrayList<String>();
        // getCount counts rows of three, as the first test's 8 codes over 3 rows show, so up to
        // getCount*3 positions are read. getItem past the last code throws
        // IndexOutOfBoundsException, which ends the loop: with 8 codes, positions 0 to 7 are read
        // and position 8 throws.
        for (int i = 0; i < adapter.getCount() * 3; i++) {
            try {
                codes.add(((Map<String, String>) adapter.getItem(i)).get("lotno"));
            } catch (IndexOutOfBoundsException e) {
                break;
            }
        }
        return codes;
    }

    @Test
    public void hallListsTheServersLotteriesThreeARow() throws Exception {
        LotteryGridAdapter adapter = adapter(hall());
        List<String> codes = codes(adapter);
        // The adddelButton entry follows the seven lottery codes, and the eight items fill three
        // rows.
        assertEquals(java.util.Arrays.asList("jczq", "jclq", "1001", "2001", "4001", "4002", "bjdc", "adddelButton"), codes);
        assertEquals(3, adapter.getCount());
    }

    @Test
    public void theServersIconsReplaceTheDefaultOnes() throws Exception {
        com.briderel.contansts.FormatSettingManager icons = RoboGuice.getInjector(hall())
                .getInstance(com.briderel.contansts.FormatSettingManager.class);
        java.util.List<com.briderel.model.format.FormatIconDataBean> list = icons.getIconList();
        assertEquals(7, list.size());
        assertTrue(list.get(0).getIcon_address().endsWith("/img/icon_1.png")); // a "_" in the name keeps the fields
        assertTrue(!list.get(0).isDefault());
        assertEquals(1, list.get(0).getIcon_location());
    }

    @Test
    public void withTheServerDownTheHallFallsBackToTheLocalList() throws Exception {
        hall();
        // The first run loads the hall with the server up; after the stop, the second run has to
        // build its list without the server.
        server.stop();
        List<String> codes = codes(adapter(hall()));
        assertEquals(8, codes.size());
        assertEquals("jczq", codes.get(0));
    }

    @Test
    public void tappingAnEntryOpensTheScreenLotteryManagerNames() throws Exception {
        BuyActivity hall = hall();
        LotteryGridAdapter adapter = adapter(hall);
        // Row 0 is built with getView so its left cell, position 0 and so jczq, can be clicked.
        View row = adapter.getView(0, null, (ListView) hall.findViewById(R.id.myList));
        row.findViewById(R.id.leftLotteryLayout).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LotteryManager manager = RoboGuice.getInjector(hall).getInstance(LotteryManager.class);
        // The started intent's class must be the one LotteryManager maps jczq to.
        assertEquals(manager.classNameMap.get("jczq"), started.getComponent().getClassName());
        assertTrue(started.getComponent().getClassName().endsWith("ZqMainActivity"));
    }

    @Test
    public void theLotterySettingEntryChoosesWhatTheHallShowsKeepingAtLeastFour() throws Exception {
        BuyActivity hall = hall();
        // Row 2 holds positions 6 to 8; its middle cell, position 7, is the adddelButton entry
        // that starts the setting screen.
        View row = adapter(hall).getView(2, null, (ListView) hall.findViewById(R.id.myList));
        row.findViewById(R.id.midLotteryLayout).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The setting screen is built from the captured intent, so it gets whatever extras the
        // hall passed.
        Activity setting = Robolectric.buildActivity(LotterySettingActivity.class, started).setup().get();

        GridView grid = (GridView) setting.findViewById(R.id.lotteryGridView);
        // Cell positions in the setting grid follow getAllEnabledLotteries, so each code is looked
        // up there before its cell is built and tapped.
        List<Map<String, String>> shown = RoboGuice.getInjector(setting).getInstance(LotteryManager.class).getAllEnabledLotteries();
        // Four of the seven lotteries are removed in turn. The first three go, and 2001 is refused
        // with the toast, leaving jczq, jclq, 1001 and 2001.
        for (String code : new String[]{"bjdc", "4002", "4001", "2001"}) {
            for (int i = 0; i < shown.size(); i++) {
                if (code.equals(shown.get(i).get("lotno"))) {
                    grid.getAdapter().getView(i, null, grid).findViewById(R.id.lotteryAddDelLayout).performClick();
                }
            }
        }
        assertEquals("最少保留4个彩种", ShadowToast.getTextOfLatestToast());
        // After confirming, a new hall run lists the four kept codes plus the adddelButton entry.
        setting.findViewById(R.id.lotteryOk).performClick();

        assertEquals(java.util.Arrays.asList("jczq", "jclq", "1001", "2001", "adddelButton"), codes(adapter(hall())));
    }
}
