/*
 * One row of the football match list. onFinishInflate looks up the shared header views and the
 * ViewStub placeholders for each play type. bind fills the row for one match: it stores the host
 * activity and runs the common initView. It then sets up the play-specific option layout chosen by
 * lotNo, wires selection through a new JcBetSelector and updates the analysis panel state.
 */
package com.briderel.component.jc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.jc.JCBaseActivity;
import com.briderel.activity.lottery.jc.JcBetSelector;
import com.briderel.model.JCAgainstDataBean;

import java.util.List;

import jclist.JcAgainstListAdapter;

/**
 * 竞彩足球选号列表的一行（布局 buy_jczq_against_item）：绑定公共标题和各玩法的占位，
 * 按彩种编号展开对应玩法的选项格子.
 */
public class JcAgainstItemView extends JcBaseAgainstView {

    public JcAgainstItemView(Context context) {
        super(context);
        // The context is stored in the inherited mContext, which AnalysisClickListener reads to
        // start activities.
        mContext = context;
    }

    public JcAgainstItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        home_team_name = (TextView) findViewById(R.id.home_team_name);
        guest_team_name = (TextView) findViewById(R.id.guest_team_name);
        game_vs = (TextView) findViewById(R.id.game_vs);
        game_name = (TextView) findViewById(R.id.game_name);
        game_time = (TextView) findViewById(R.id.game_time);
        game_num = (TextView) findViewById(R.id.game_num);
        homeTeamRanking = (TextView) findViewById(R.id.homeTeamRanking);
        guestTeamRanking = (TextView) findViewById(R.id.guestTeamRanking);
        addAwardIcon = (ImageView) findViewById(R.id.addAwardIcon);
        spfStub = (ViewStub) findViewById(R.id.spfStub);
        bqcStub = (ViewStub) findViewById(R.id.bqcStub);
        jqsStub = (ViewStub) findViewById(R.id.jqsStub);
        hunHeStub = (ViewStub) findViewById(R.id.hunHeStub);
        jczqBfStub = (ViewStub) findViewById(R.id.jczqBfStub);
        jczqExyStub = (ViewStub) findViewById(R.id.jczqExyStub);
        orderHunHeStub = (ViewStub) findViewById(R.id.orderHunHeStub);
        jczqAnalyseStub = (ViewStub) findViewById(R.id.jczqAnalyseStub);
        analysisLayout = (LinearLayout) findViewById(R.id.buy_jc_expand_analysis_layout);
        // Taps on the analysis panel go to this view's onClick, which defers to JcBaseAgainstView.
        analysisLayout.setOnClickListener(this);
    }

    /**
     * 绑定一场对阵：lotNo 决定展开哪种玩法的格子（3010 胜平负/让球，3009 半全场，3008 总进球，
     * 3007 比分，3011 混合，3014 二选一）.
     */
    public void bind(JCBaseActivity host, String lotNo, JCAgainstDataBean bean, List<JCAgainstDataBean> selected,
                     boolean isDanGuan, int playIndex, JcAgainstListAdapter adapter) {
        // mJCBaseActivity is set before any init call, so it is already in place when they run.
        mJCBaseActivity = host;
        initView(lotNo, bean, selected, isDanGuan, playIndex, adapter);
        // Only 3010 also calls setSupportDanGuanFlag; any lotNo not listed, including 3011, falls
        // through to initHunheView.
        if ("3010".equals(lotNo)) {
            initSpfView(bean);
            setSupportDanGuanFlag();
        } else if ("3009".equals(lotNo)) {
            initBqcView(bean);
        } else if ("3008".equals(lotNo)) {
            initJqsView(bean);
        } else if ("3007".equals(lotNo)) {
            initBfView(bean);
        } else if ("3014".equals(lotNo)) {
            initExyView(bean);
        } else {
            initHunheView(bean);
        }
        // Selection wiring is skipped when checkBoxs is null and always skipped for 3007;
        // otherwise a new JcBetSelector is built for this bean and selected list on every bind.
        if (checkBoxs != null && !"3007".equals(lotNo)) {
            setMyCheckBox(bean, new JcBetSelector(bean, lotNo, selected, this, false));
        }
        // The analysis panel state is updated last, after the play layout is in place.
        setAnalyseLayoutStatus();
    }

    @Override
    public void onClick(View v) {
        // Handling is left entirely to JcBaseAgainstView.onClick.
        super.onClick(v);
    }
}
