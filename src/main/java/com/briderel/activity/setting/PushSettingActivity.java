/*
 * Lets the user pick a draw-push mode for each lottery in LOTTERIES and saves it through ShellRW
 * under CacheKeys.pushStateKey. loadStates builds one PushStateBean per lottery from saved values,
 * and PushStateAdapter shows them as rows. When a row's radio changes, onStateChecked maps the
 * checked tab to a status, writes it, and redraws. The states list is the shared model: the
 * adapter is given it, and onStateChecked reads and changes it by row position.
 */
package com.briderel.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.PushStateAdapter;
import com.briderel.application.ActivityStackManager;
import com.briderel.constants.CacheKeys;
import com.briderel.model.PushStateBean;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import storage.ShellRW;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

/**
 * 推送消息设置：每个彩种一行，选择全部开启 / 部分开启 / 关闭.
 * 设置保存在 PushMessageService 读的 pushState 文件（CacheKeys.pushStateKey），键为开奖推送的 ssqkj、dltkj 等，"0" 为关闭.
 */
public class PushSettingActivity extends QmcBaseActivity implements View.OnClickListener,
        PushStateAdapter.OnStateCheckedListener {

    /**
     * Saved status strings: "1" all on, "-1" partial, "0" off; these exact values are what is
     * written to storage.
     */
    static final String STATUS_ALL = "1";
    static final String STATUS_PART = "-1";
    static final String STATUS_OFF = "0";
    /** 可设置推送的彩种：PushMessageService 读的开奖推送键与名称 */
    static final String[][] LOTTERIES = {
            {"ssqkj", "双色球"}, {"dltkj", "大乐透"}, {"fc3dkj", "福彩3D"}, {"pl3kj", "排列三"},
            {"pl5kj", "排列五"}, {"qxckj", "七星彩"}, {"qlckj", "七乐彩"}};

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.pushStateList)
    private ListView pushStateList;
    @Inject
    private ShellRW shellRW;
    @Inject
    private ActivityStackManager qmcActivityManager;

    private PushStateAdapter adapter;
    /**
     * Row order follows LOTTERIES, so a row position indexes both this list and that array.
     */
    private final List<PushStateBean> states = new ArrayList<PushStateBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_push);
        topTitleText.setText("推送消息设置");
        backFinishBtn.setOnClickListener(this);
        // States must be loaded before the adapter receives the list.
        loadStates();
        adapter = new PushStateAdapter(this);
        adapter.setStates(states);
        adapter.setListener(this);
        pushStateList.setAdapter(adapter);
        qmcActivityManager.addActivity(this);
    }

    /**
     * 读出每个彩种保存的状态，没保存过的为全部开启.
     */
    private void loadStates() {
        // Cleared first so a repeated call does not append a second set of seven rows.
        states.clear();
        for (String[] lottery : LOTTERIES) {
            // Key is the lottery code such as "ssqkj"; a lottery never saved reads as STATUS_ALL.
            String status = shellRW.getString(CacheKeys.pushStateKey, lottery[0], STATUS_ALL);
            states.add(new PushStateBean(lottery[0], lottery[1], status));
        }
    }

    /**
     * 左 = 全部开启，中 = 部分开启，右 = 关闭；选中后保存并刷新这一行的背景.
     */
    @Override
    public void onStateChecked(RadioGroup rg, int id, int pos) {
        String status;
        if (id == R.id.leftTab) {
            status = STATUS_ALL;
        } else if (id == R.id.midTab) {
            status = STATUS_PART;
        } else if (id == R.id.rightTab) {
            status = STATUS_OFF;
        } else {
            // Any other checked id is ignored, leaving storage and the row unchanged.
            return;
        }
        PushStateBean bean = states.get(pos);
        // Re-checking the current choice does nothing, so storage is only written on a real
        // change.
        if (status.equals(bean.getStatus())) {
            return;
        }
        bean.setStatus(status);
        // Saved immediately per lottery; there is no separate save step on leaving the screen.
        shellRW.putString(CacheKeys.pushStateKey, bean.getLotNo(), status);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backFinishBtn) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        qmcActivityManager.removeActivity(this);
    }
}
