/*
 * Builds LocalPassActivity from different intents under Robolectric and checks which tab it opens
 * and which screen each tab hosts. open builds the shell and waits, and tab reads the activity in
 * the current tab. LocalPassActivity.tabHost is a static field, so it reflects the shell built
 * most recently, which the second test relies on.
 */
package com.briderel.activity.pass.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.briderel.activity.notice.NoticeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppRunner;
import stubs.server.StubServer;

/** The local-pass shell: the tab a push or an H5 page asks for, and its tabs' screens. */
@RunWith(RobolectricTestRunner.class)
public class LocalPassJobTest {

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

    private static LocalPassActivity open(Intent intent) throws Exception {
        LocalPassActivity shell = Robolectric.buildActivity(LocalPassActivity.class, intent).setup().get();
        // The wait lets the shell pick its tab and start that tab's activity, and the shell itself
        // is returned rather than AppRunner's result.
        AppRunner.run(shell, 1000);
        return shell;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), LocalPassActivity.class);
    }

    private static Activity tab(LocalPassActivity shell) {
        return shell.getLocalActivityManager().getCurrentActivity();
    }

    @Test
    public void aNoticePushOpensTheNoticeTabAndEachTabShowsItsScreen() throws Exception {
        LocalPassActivity shell = open(intent().putExtra("pushPage", "qmcai://noticemain"));
        // A notice push selects tab 1, and tabs 0 and 2 are checked by switching the static tab
        // host.
        assertEquals(1, LocalPassActivity.tabHost.getCurrentTab());
        assertTrue(tab(shell) instanceof NoticeMainActivity);
        LocalPassActivity.tabHost.setCurrentTab(0);
        assertTrue(tab(shell) instanceof LocalPassBuyActivity);
        LocalPassActivity.tabHost.setCurrentTab(2);
        assertTrue(tab(shell) instanceof LocalPassPersonalActivity);
    }

    @Test
    public void anH5PageChoosesTheTabByIndexAndAnOtherPushPageOpensOverTheBuyTab() throws Exception {
        // With isTurnByHtml set, mainTabIndex 2 selects the personal tab directly.
        LocalPassActivity shell = open(intent().putExtra("isTurnByHtml", true).putExtra("mainTabIndex", 2));
        assertTrue(tab(shell) instanceof LocalPassPersonalActivity);

        Activity page = AppRunner.run(Robolectric.buildActivity(LocalPassActivity.class,
                intent().putExtra("pushPage", "pageurl").putExtra("pushValue", "http://127.0.0.1:18321/h5/a")).setup().get(), 1000);
        // A second shell, built for a pageurl push, leaves the static tab host on tab 0, the buy
        // tab.
        assertEquals(0, LocalPassActivity.tabHost.getCurrentTab());
        // The activity in front carries pushValue as its linkUrl extra.
        assertEquals("http://127.0.0.1:18321/h5/a", page.getIntent().getStringExtra("linkUrl"));
    }
}
