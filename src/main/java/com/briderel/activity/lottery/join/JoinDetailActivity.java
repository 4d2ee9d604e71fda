/*
 * Shows a group-buy scheme. onCreate reads the scheme id, lottery number and state from the
 * Intent, falling back to HeMaiInfoBean, and shows them at once through showScheme. When an id is
 * known, it registers with JoinService and queries the full detail. Replies arrive through
 * onJoinDetail or onJoinDetailError and are posted to the main-thread handler before touching the
 * page.
 */
package com.briderel.activity.lottery.join;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.briderel.activity.TitlePageActivity;
import com.briderel.constants.LotteryManager;
import com.briderel.controller.service.JoinService;
import com.briderel.model.HeMaiInfoBean;
import com.briderel.model.JoinDetatilBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.UserSessionStore;
import com.google.inject.Inject;

import app.lottery.callback.JoinDetailListener;
import toast.ToastUtils;

import java.util.List;

/**
 * 合买详情：显示方案编号（hemaiid）、彩种（lotno）、状态（stateMemo），有方案编号时向服务器查询详情，
 * 查询失败时提示服务器返回的信息.
 * 从合买大厅进入时带 HeMaiInfoBean；从投注成功页、账户明细进入时带 lotno、hemaiid.
 */
public class JoinDetailActivity extends TitlePageActivity implements JoinDetailListener {

    @Inject
    private JoinService joinService;
    @Inject
    private UserSessionStore userUtils;
    @Inject
    private LotteryManager lotteryManager;

    /**
     * Bound to the main looper, so work posted from any thread runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String hemaiId;
    private String lotNo;
    private String stateMemo;
    HeMaiInfoBean heMaiInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hemaiId = getIntent().getStringExtra("hemaiid");
        lotNo = getIntent().getStringExtra("lotno");
        stateMemo = getIntent().getStringExtra("stateMemo");
        heMaiInfoBean = getIntent().getParcelableExtra("HeMaiInfoBean");
        // The bean is used only when no "hemaiid" extra came in; then both id and lottery number
        // come from it, replacing any "lotno" extra.
        if (heMaiInfoBean != null && TextUtils.isEmpty(hemaiId)) {
            hemaiId = heMaiInfoBean.getId();
            lotNo = heMaiInfoBean.getLotNo();
        }
        showScheme();
        if (!TextUtils.isEmpty(hemaiId)) {
            joinService.addJoinDetailListener(this);
            // Without a stored user an empty user number is sent.
            UserBean user = userUtils.loadUser();
            joinService.queryJoinDetail(hemaiId, user == null ? "" : user.getUserno());
        }
    }

    @Override
    protected String getPageTitle() {
        return "合买详情";
    }

    /**
     * Lines for missing values are left out; with none at all the content is empty.
     */
    private void showScheme() {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(hemaiId)) {
            text.append("方案编号：").append(hemaiId).append('\n');
        }
        if (!TextUtils.isEmpty(lotNo)) {
            text.append("彩种：").append(lotteryManager.getLotteryName(lotNo)).append('\n');
        }
        if (!TextUtils.isEmpty(stateMemo)) {
            text.append("状态：").append(stateMemo).append('\n');
        }
        setContent(text.toString());
    }

    @Override
    public void onJoinDetail(final JoinDetatilBean bean, String requestHemaiId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A finishing page or a null bean leaves the quick summary in place.
                if (isFinishing() || bean == null) {
                    return;
                }
                // Replaces the quick summary with the full detail; the state line still comes from
                // the Intent.
                setContent("方案编号：" + bean.getId() + "\n彩种：" + bean.getLotName() + "\n发起人：" + bean.getStarter()
                        + "\n方案金额：" + bean.getTotalAmt() + "元\n进度：" + bean.getProgress() + "%\n剩余："
                        + bean.getRemainAmt() + "元\n参与人数：" + bean.getParticipantCount()
                        + (TextUtils.isEmpty(stateMemo) ? "" : "\n状态：" + stateMemo));
            }
        });
    }

    @Override
    public void onJoinDetailError(final ReturnBean returnBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty server message is shown.
                if (!isFinishing() && returnBean != null && !TextUtils.isEmpty(returnBean.getMessage())) {
                    ToastUtils.showToast(JoinDetailActivity.this, returnBean.getMessage());
                }
            }
        });
    }

    @Override
    public void onHemaiInfoList(List<HeMaiInfoBean> list, ReturnBean returnBean) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whether or not onCreate registered the listener.
        joinService.removeJoinListener(this);
    }
}
