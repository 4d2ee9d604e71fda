/*
 * Exercises LotteryManager, taken from the app injector, against the caizhongNewSetting
 * preferences that decide which lotteries the hall shows. One test shows that a hall item needs
 * both of its switches on while the saved order string keeps every code. The others check icon
 * lookup by code group and the name fall-backs for unknown and null codes.
 */
package com.briderel.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.briderel.model.LotteryHallInfo;
import com.calmelia.classroom.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import roboguice.RoboGuice;

/** The routing tables' rules: hall items, on/off settings, names and icons. */
@RunWith(RobolectricTestRunner.class)
public class LotteryManagerTest {

    private LotteryManager manager;
    private SharedPreferences settings;

    @Before
    public void setUp() {
        manager = RoboGuice.getOrCreateBaseApplicationInjector(RuntimeEnvironment.getApplication())
                .getInstance(LotteryManager.class);
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("caizhongNewSetting", Context.MODE_PRIVATE);
    }

    private void turnOn(String code) {
        // A code has two keys, its label key and its setting key; turnOn writes "on" under both.
        settings.edit().putString(manager.lotnoLabelMap.get(code), "on")
                .putString(manager.settingKeyMap.get(code), "on").commit();
    }

    @Test
    public void hallItemsNeedBothSwitchesOnButTheSavedOrderKeepsEveryCode() {
        Map<String, LotteryHallInfo> hall = new LinkedHashMap<String, LotteryHallInfo>();
        hall.put("1001", new LotteryHallInfo());
        hall.put("jczq", new LotteryHallInfo());
        hall.put("2001", new LotteryHallInfo());
        turnOn("1001");
        turnOn("jczq");
        // 2001 gets only its label switch, so it must be left out of the items.
        settings.edit().putString(manager.lotnoLabelMap.get("2001"), "on").commit();

        List<Map<String, String>> items = manager.collectHallItems(hall, manager.lotnoLabelMap, "caizhongneworder");

        assertEquals(2, items.size());
        assertEquals("1001", items.get(0).get("lotno"));
        assertEquals("双色球", items.get(0).get("textRes"));
        assertEquals("com.briderel.activity.lottery.ssq.Ssq", items.get(0).get("className"));
        // imageRes holds the drawable id as a string.
        assertEquals(String.valueOf(R.drawable.lottery_icon_ssq), items.get(0).get("imageRes"));
        // The saved order keeps all three codes in input order, the switched-off one included.
        assertEquals("1001,jczq,2001", settings.getString("caizhongneworder", ""));
        // Reading enabled lotteries back from that order again yields only the two fully switched
        // on.
        assertEquals(2, manager.getEnabledLotteriesFromSetting("caizhongneworder", manager.lotnoLabelMap).size());
    }

    @Test
    public void iconsGoByGroupBeforeTheTable() {
        assertEquals(R.drawable.lottery_icon_jczq, manager.getIconRes("3010"));
        assertEquals(R.drawable.lottery_icon_lq, manager.getIconRes("3002"));
        assertEquals(R.drawable.lottery_icon_winlosspass, manager.getIconRes("5006"));
        assertEquals(R.drawable.lottery_icon_single, manager.getIconRes("5001"));
        // An empty code finds no icon and gives 0.
        assertEquals(0, manager.getIconRes(""));
    }

    @Test
    public void namesFallBackToAllLotteriesAndGoldNamesToo() {
        assertEquals("竞彩足球", manager.getLotteryName("jczq"));
        assertEquals("大乐透", manager.getLotteryName("2001"));
        // An unknown code falls back to "所有彩种", null gives an empty string, and no class is mapped
        // for it.
        assertEquals("所有彩种", manager.getLotteryName("9999"));
        assertEquals("", manager.getLotteryName(null));
        assertEquals("所有彩种", manager.getDisplayName("9999", true));
        assertNull(manager.classNameMap.get("9999"));
    }
}
