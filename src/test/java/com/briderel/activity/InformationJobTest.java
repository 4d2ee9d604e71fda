/*
 * Opens the news tab of MainActivity and moves the 篮球 category to the front in the tab picker. 篮球
 * must then be the first ViewPager title, both in the open InformationActivity and in a freshly
 * built one. That second check shows the chosen order is stored beyond that screen instance.
 */
package com.briderel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.briderel.activity.home.MainActivity;
import com.briderel.component.TabPickView;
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

/** The news tab: categories from the bundled list, reordered in the picker, the order kept. */
@RunWith(RobolectricTestRunner.class)
public class InformationJobTest {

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

    private static String firstTab(InformationActivity news) {
        ViewPager pager = (ViewPager) news.findViewById(R.id.viewpager);
        // The first tab's title is the adapter's page title at position 0.
        return pager.getAdapter().getPageTitle(0).toString();
    }

    @Test
    public void aCategoryMovedInThePickerStaysFirstWhenTheTabOpensAgain() throws Exception {
        MainActivity main = (MainActivity) AppRunner.run(AppRunner.launch(), 6000);
        // selectTab(3) makes the news screen the LocalActivityManager's current activity, cast to
        // InformationActivity below.
        main.selectTab(3);
        InformationActivity news = (InformationActivity) main.getLocalActivityManager().getCurrentActivity();
        assertEquals("头条", firstTab(news));

        news.findViewById(R.id.fl_arrow_down).performClick();
        View picker = news.findViewById(R.id.tab_picker);
        assertTrue(picker.isShown());
        // The picker is driven by the labels it shows, 编辑, then 篮球, then 完成, after which 篮球 must
        // lead the tabs.
        AppRunner.clickText(picker, "编辑");
        AppRunner.clickText(picker, "篮球");
        AppRunner.clickText(picker, "完成");
        AppRunner.run(news, 500);
        assertEquals("篮球", firstTab(news));

        // Built on its own rather than through MainActivity, this screen still puts 篮球 first.
        InformationActivity again = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("篮球", firstTab(again));
    }
}
