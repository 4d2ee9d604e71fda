/*
 * Runs the football bet page on top of JCBaseActivity. onCreate fixes the mode and play index
 * before the parent sets up. loadTabData builds each tab's grouped list from cached matches, which
 * are kept apart for single and pass mode. switchPlay changes the play, clears selection and the
 * league filter, and reloads. The league dialog fills leagueNames and leagueChecked,
 * LeagueChoiceListener edits the flags, and LeagueConfirmListener applies them through
 * applyLeagueFilter. Award and marketing replies may come off the UI thread, so they change data
 * and post RefreshListRunnable or MarketMessageRunnable.
 */
package com.briderel.activity.lottery.jc.zq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.component.PlayMethodPopup;
import com.briderel.model.BaseBean;
import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.MarketBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.jc.ZqAwardBean;
import com.briderel.util.JsonUtils;

import app.lottery.betui.JcMatchExpandableAdapter;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩足球选号页：热门/全部/高中奖三个对阵 tab 加合买 tab，标题栏切换玩法（过关、单关、混合、二选一），
 * 按玩法过滤对阵、在对阵行上选项，底栏按场数门槛进入投注确认.
 * 大厅 "jczq" 打开为过关（混合过关），"jzdg" 带 isDanGuan 打开为单关（单关混合）.
 */
public class ZqMainActivity extends JCBaseActivity {

    /** 各玩法序号对应的彩种编号（见 PlayMethodPopup） */
    private static final String[] PLAY_LOT_NOS = {"3010", "3007", "3008", "3009", "3010", "3007", "3008", "3009",
            "3011", "3011", "3014"};

    /**
     * Check flags of the league dialog, parallel to leagueNames; both are rebuilt each time the
     * dialog opens.
     */
    private boolean[] leagueChecked = new boolean[0];
    private String[] leagueNames = new String[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 模式须在父类 onCreate 之前定下：父类按它读取大厅的加奖配置
        Intent intent = getIntent();
        isDanGuan = intent.getBooleanExtra("isDanGuan", false);
        isFromJd = intent.getBooleanExtra("isFromJd", false);
        String params = intent.getStringExtra("extraParams");
        extraParams = params == null ? "" : params;
        // Single mode starts on play 9; otherwise the default comes from PlayMethodPopup.
        playIndex = isDanGuan ? 9 : PlayMethodPopup.DEFAULT_PLAY;
        lotNos = PLAY_LOT_NOS;
        lotNo = lotNos[playIndex];
        titles = new String[]{PlayMethodPopup.PLAY_NAMES[playIndex], "全部合买"};
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_jczq_main_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        parentLayout = (LinearLayout) findViewById(R.id.parentLayout);
        // The popup is a shared instance, so it is reset and then set to this page's play.
        PlayMethodPopup.getInstance().reset();
        PlayMethodPopup.getInstance().selectPlayMethod(playIndex);
        initViews();
        // 父类只为 tab 0 和合买 tab 立即请求；默认的"全部"等 tab 在这里请求
        if (currentTab == 1 || currentTab == 2) {
            switchTab(currentTab);
        }
    }

    /**
     * 用当前 tab、当前模式的缓存按玩法（和联赛筛选）过滤后建列表；缓存为空时先去请求，数据到达后再回到这里.
     */
    @Override
    protected void loadTabData(int index, boolean applyLeagueFilter) {
        try {
            // Tab 3 is the group-buy tab and has no match list here; a true from ensureDataLoaded
            // means the cache is not ready yet.
            if (currentTab == 3 || ensureDataLoaded()) {
                return;
            }
            // The cache is chosen by mode, so single and pass lists never mix.
            List<List<JCAgainstDataBean>> source = isDanGuan ? danGuanMatches.get(currentTab)
                    : passMatches.get(currentTab);
            List<List<JCAgainstDataBean>> filtered = filterMatches(source, index, applyLeagueFilter);
            if (updateEmptyState(filtered)) {
                // matchAdapters is indexed by play index, while expandableListViews is indexed by
                // tab; on an empty result the slot is cleared, so no old adapter keeps stale
                // selections.
                matchAdapters[index] = null;
                updateTeamNumText(0);
                return;
            }
            JcMatchExpandableAdapter adapter = new JcMatchExpandableAdapter(this, filtered, lotNos[index], index,
                    isDanGuan);
            matchAdapters[index] = adapter;
            expandableListViews[currentTab].setAdapter(adapter);
            // All groups are expanded so every match row is visible at once.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListViews[currentTab].expandGroup(i);
            }
            expandableListViews[currentTab].setOnHeaderUpdateListener(this);
            updateTeamNumText(adapter.getSelectedCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 换玩法：清掉旧玩法的选择；单关玩法（4-7、9）切到单关模式，其余为过关模式，两种模式的对阵分开缓存.
     */
    @Override
    protected void switchPlay(int newPlayIndex) {
        // Out-of-range indexes are ignored without clearing anything.
        if (newPlayIndex < 0 || newPlayIndex >= lotNos.length) {
            return;
        }
        // Cleared before playIndex changes, so the old play's selection is the one removed.
        clearSelection();
        playIndex = newPlayIndex;
        lotNo = lotNos[newPlayIndex];
        // Example: index 5 gives single mode and index 8 gives pass mode, though 8 and 9 share lot
        // number "3011".
        isDanGuan = (newPlayIndex >= 4 && newPlayIndex <= 7) || newPlayIndex == 9;
        titles[0] = PlayMethodPopup.PLAY_NAMES[newPlayIndex];
        clearSelectedMatches.setLotNo(lotNo);
        clearSelectedMatches.setTitle(titles[0]);
        betBottomLayout.setLotNo(lotNo);
        // A league filter does not survive a play change; the list reloads unfiltered.
        selectedLeagues.clear();
        loadTabData(playIndex, false);
        updateTeamNumText(0);
    }

    /**
     * 赛事筛选：列出当前 tab 对阵里的联赛，多选后只显示所选联赛.
     */
    @Override
    protected void showLeagueFilter() {
        // This entry holds the tab's league names joined by commas; empty or null means there is
        // nothing to filter.
        String leagues = notifyAdapterChanged[currentTab];
        if (currentTab == 3 || TextUtils.isEmpty(leagues)) {
            ToastUtils.show(this, "暂无可筛选的赛事");
            return;
        }
        leagueNames = leagues.split(",");
        leagueChecked = new boolean[leagueNames.length];
        for (int i = 0; i < leagueNames.length; i++) {
            // With no filter active every league starts checked; otherwise only those in the
            // filter.
            leagueChecked[i] = selectedLeagues.isEmpty() || selectedLeagues.contains(leagueNames[i]);
        }
        // Cancel has no listener, so flags edited in the dialog are discarded: the next open
        // rebuilds them from selectedLeagues.
        new AlertDialog.Builder(this)
                .setTitle("赛事筛选")
                .setMultiChoiceItems(leagueNames, leagueChecked, new LeagueChoiceListener(this))
                .setPositiveButton("确定", new LeagueConfirmListener(this))
                .setNegativeButton("取消", null)
                .show();
    }

    final void onLeagueChecked(int which, boolean isChecked) {
        if (which >= 0 && which < leagueChecked.length) {
            leagueChecked[which] = isChecked;
        }
    }

    /**
     * 一个也没选时提示并保持原样；选了全部等于不筛选.
     */
    final void applyLeagueFilter() {
        List<String> chosen = new ArrayList<String>();
        for (int i = 0; i < leagueNames.length; i++) {
            if (leagueChecked[i]) {
                chosen.add(leagueNames[i]);
            }
        }
        if (chosen.isEmpty()) {
            ToastUtils.show(this, "请至少选择一个赛事");
            return;
        }
        // Selections are cleared because the list is rebuilt below.
        clearSelection();
        selectedLeagues.clear();
        // Example: with 6 leagues and 6 checked there is no filter and selectedLeagues stays
        // empty; with 2 checked, those 2 are stored and the list reloads filtered.
        if (chosen.size() == leagueNames.length) {
            loadTabData(playIndex, false);
        } else {
            selectedLeagues.addAll(chosen);
            loadTabData(playIndex, true);
        }
    }

    /**
     * 加奖配置：eventId 为 day + teamId 的对阵换上加奖位置，再刷新列表.
     */
    @Override
    public void onFavoriteResult(ReturnBean returnBean, String requestCode) {
        // Only the reply to the user-config request is handled; other request codes are ignored.
        if (returnBean == null || !userConfigKey.equals(requestCode)) {
            return;
        }
        List<ZqAwardBean> awards = JsonUtils.parseList(returnBean.getResult(), ZqAwardBean.class);
        if (awards == null || awards.isEmpty()) {
            return;
        }
        // Awards go into all three match tabs of both caches, so a later mode switch already shows
        // them.
        for (int tab = 0; tab < 3; tab++) {
            applyAwards(awards, danGuanMatches.get(tab));
            applyAwards(awards, passMatches.get(tab));
        }
        // Data changed off the UI path; the list refresh is posted to the UI thread.
        runOnUiThread(new RefreshListRunnable(this));
    }

    private static void applyAwards(List<ZqAwardBean> awards, List<List<JCAgainstDataBean>> groups) {
        if (groups == null) {
            return;
        }
        for (List<JCAgainstDataBean> group : groups) {
            for (JCAgainstDataBean bean : group) {
                // The key is the plain string join of day and teamId.
                String eventId = bean.getDay() + bean.getTeamId();
                for (ZqAwardBean award : awards) {
                    // Every award is checked, so if several share one eventId, the last one wins.
                    if (award != null && eventId.equals(award.getEventId())) {
                        bean.setSupportAwards(award.getShowLocation());
                    }
                }
            }
        }
    }

    @Override
    public void onMarketList(List<MarketBean> list, String errorMessage) {
    }

    /**
     * 营销文字（type 为 "0" 的第一条）显示在底栏的提示行.
     */
    @Override
    public void onMarketResult(ReturnBean returnBean, String errorMessage) {
        if (returnBean == null || !"0000".equals(returnBean.getErrorCode())) {
            return;
        }
        List<MarketBean> markets = JsonUtils.parseList(returnBean.getResult(), MarketBean.class);
        if (markets == null) {
            return;
        }
        for (MarketBean market : markets) {
            // Only the first type "0" entry with text is shown; the return stops the loop.
            if (market != null && "0".equals(market.getType()) && !TextUtils.isEmpty(market.getContent())) {
                runOnUiThread(new MarketMessageRunnable(this, market.getContent()));
                return;
            }
        }
    }

    final void showMarketMessage(String content) {
        // The bottom bar may not exist yet when the reply arrives.
        if (betBottomLayout != null) {
            betBottomLayout.setMessageShow(content, -1);
        }
    }

    @Override
    public void errorCode_SUCCESS(BaseBean dataBean, String params) {
    }

    @Override
    public void errorCode_SUCCESS(List<BaseBean> dataBeans, String params) {
    }

    @Override
    public void errorCode_ERROR(String errorCode, String msg, String result, String method) {
        // Errors are shown only when a message came with them.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onUpdateOddsDetail(ReturnBean returnBean, String errorMessage, int position) {
    }

    @Override
    public void onUpdateZqLiveData(ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onUpdateZqAnalysisData(ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onUpdateBiFaRanking(ReturnBean returnBean, String errorMessage) {
    }
}
