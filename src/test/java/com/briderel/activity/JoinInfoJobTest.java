/*
 * Opens the hemai tab and checks the plan list StubServer returns, read as ids straight from the
 * activity's adapter. The checks cover the default order, then a first tap on the money column and
 * a second tap that reverses it. Next, a 双色球 filter is picked from a popup. Last, a tap on a plan
 * opens JoinDetailActivity, whose text must name the initiator.
 */
package com.briderel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.activity.home.MainActivity;
import com.briderel.activity.lottery.join.JoinDetailActivity;
import com.briderel.adapter.HeMaiInfoAdapter;
import com.briderel.model.HeMaiInfoBean;
import com.calmelia.classroom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import start.AppRunner;
import stubs.server.StubServer;

/** The hemai tab: the server's plans, sorted by the chosen column, filtered by lottery, a plan's detail. */
@RunWith(RobolectricTestRunner.class)
public class JoinInfoJobTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
        server.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("addInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirst", true).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<String> ids(JoinInfoActivity join) {
        List<String> ids = new ArrayList<String>();
        // Reads mAdapter directly, which works because this test shares JoinInfoActivity's
        // package.
        for (HeMaiInfoBean plan : join.mAdapter.getItems()) {
            ids.add(plan.getId());
        }
        return ids;
    }

    @Test
    public void plansAreSortedFilteredAndOpenTheirDetail() throws Exception {
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 6000);
        // Tab index 1 makes JoinInfoActivity the current tab activity.
        main.selectTab(1);
        JoinInfoActivity join = (JoinInfoActivity) main.getLocalActivityManager().getCurrentActivity();
        AppRunner.run(join, 1000);
        // Default order before any sort tap.
        assertEquals(java.util.Arrays.asList("H0003", "H0001", "H0004", "H0002"), ids(join));

        join.findViewById(R.id.MoneyOrderLayout).performClick();
        AppRunner.run(join, 1000);
        // The first tap on the money column swaps H0002 and H0004. The second gives exactly the
        // reverse of that order, so each tap flips the direction.
        assertEquals(java.util.Arrays.asList("H0003", "H0001", "H0002", "H0004"), ids(join));
        join.findViewById(R.id.MoneyOrderLayout).performClick();
        AppRunner.run(join, 1000);
        assertEquals(java.util.Arrays.asList("H0004", "H0002", "H0001", "H0003"), ids(join));

        join.findViewById(R.id.container_all_kind).performClick();
        // The lottery menu is the latest PopupWindow; choosing 双色球 leaves only H0004 and puts the
        // name in the title bar.
        AppRunner.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "双色球");
        AppRunner.run(join, 1000);
        assertEquals(java.util.Arrays.asList("H0004"), ids(join));
        assertEquals("双色球", ((TextView) join.findViewById(R.id.topTitleTextRight)).getText().toString());

        ListView list = (ListView) join.findViewById(R.id.joinInfoList);
        // Clicks list position 1, with id 1 and no view, to open that plan's detail.
        list.performItemClick(null, 1, 1);
        // The activity AppRunner.run returns after the click must be JoinDetailActivity.
        Activity detail = AppRunner.run(join, 1000);
        assertEquals(JoinDetailActivity.class, detail.getClass());
        Activity shown = AppRunner.run(detail, 1000);
        StringBuilder text = new StringBuilder();
        // Joins the text of every TextView under the decor view, so the check does not depend on
        // which view shows the initiator.
        for (TextView view : AppRunner.findAll(shown.getWindow().getDecorView(), TextView.class)) {
            text.append(view.getText());
        }
        // The joined text doubles as the failure message, showing what was on screen.
        assertTrue(text.toString(), text.toString().contains("发起人：守号十年"));
    }
}
