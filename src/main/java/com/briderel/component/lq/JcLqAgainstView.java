/*
 * Binds one basketball list row: onFinishInflate looks up the shared header views and the
 * play-type stubs once, initView lets the base class fill the common fields and then picks one
 * play-specific initializer by lottery number, and setDefaultView hides every stub so a recycled
 * row starts blank. Any lotNo other than the four listed values falls through to the mixed view
 * and its own single-match flag. The point-difference branch sets no single-match flag.
 */
package com.briderel.component.lq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.LqTeamsInfo;

import app.basketball.adapter.BasketBallBaseAdapter;

import java.util.List;

/**
 * 竞彩篮球选号列表的一行（布局 buy_jclq_listview_item）：绑定公共标题和各玩法的占位，
 * 按彩种编号展开对应玩法（3001 胜负，3002 让分胜负，3003 胜分差，3004 大小分，3005 混合）.
 */
public class JcLqAgainstView extends JcLqBaseAgainstView {

    public JcLqAgainstView(Context context) {
        super(context);
    }

    public JcLqAgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after inflation, so every id looked up below must exist in the row layout; the
        // fields themselves come from the base class.
        super.onFinishInflate();
        game_num = (TextView) findViewById(R.id.game_num);
        game_name = (TextView) findViewById(R.id.game_name);
        game_time = (TextView) findViewById(R.id.game_time);
        homeTeamName = (TextView) findViewById(R.id.homeTeamName);
        guestTeamName = (TextView) findViewById(R.id.guestTeamName);
        addAwardIcon = (ImageView) findViewById(R.id.addAwardIcon);
        analysisExpandLayout = (LinearLayout) findViewById(R.id.analysisClickLayout);
        jcLqSfLayout = (ViewStub) findViewById(R.id.jclqSfStub);
        jcLqSfcLayout = (ViewStub) findViewById(R.id.jclqSfcStub);
        jcLqHunheLayout = (ViewStub) findViewById(R.id.jclqHunheStub);
        jclqAnalyseStub = (ViewStub) findViewById(R.id.jclqAnalyseStub);
    }

    /**
     * 列表复用一行前收起各玩法和分析面板.
     */
    public void setDefaultView() {
        // A ViewStub set to GONE before inflation stays uninflated; after inflation the call hides
        // the inflated layout instead.
        jcLqSfLayout.setVisibility(View.GONE);
        jcLqSfcLayout.setVisibility(View.GONE);
        jcLqHunheLayout.setVisibility(View.GONE);
        jclqAnalyseStub.setVisibility(View.GONE);
    }

    @Override
    public void initView(String lotNo, List<LqTeamsInfo> mTeamInfoList, LqTeamsInfo lqTeamsInfo,
                         BasketBallBaseAdapter mAdapter, boolean isDanguan) {
        // The base class fills the shared fields first, so the play-specific initializer below can
        // rely on them.
        super.initView(lotNo, mTeamInfoList, lqTeamsInfo, mAdapter, isDanguan);
        if ("3001".equals(lotNo)) {
            initSfView(lqTeamsInfo);
            setSupportDanGuanFlag();
        } else if ("3002".equals(lotNo)) {
            initRfSfView(lqTeamsInfo);
            setSupportDanGuanFlag();
        } else if ("3003".equals(lotNo)) {
            initSfcView(lqTeamsInfo);
        } else if ("3004".equals(lotNo)) {
            initDxfView(lqTeamsInfo);
            setSupportDanGuanFlag();
        } else {
            initHunHeView(lqTeamsInfo);
            setHunHeSupportDanGuanFlag();
        }
    }
}
