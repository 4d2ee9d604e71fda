/*
 * Fills the ou-ya change footer from the transfer part of YaPanData. It sets the win, draw and
 * loss titles and odds, a change list from getChangeHc, and a per-entry list chosen from
 * getPerChangeHC by currentIndex. setData drives all of it. A filter dialog behind screenBtn is
 * given its options from getBnamAndId, and only once that list is non-empty does screenBtn open
 * it. The content layout shows or hides the panel through setFooterVisible.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmelia.classroom.R;
import com.briderel.adapter.analysis.PkListAdapter;
import com.briderel.component.BaseRecyclerViewFooter;
import com.briderel.component.QmcListView;
import com.briderel.model.analysis.OuYaTransitionBean;
import com.briderel.model.analysis.YaPanData;

/**
 * 欧亚变盘
 */
public class AnalysisYaPanFooter extends BaseRecyclerViewFooter<YaPanData> {

    /**
     * These fields are assigned by AnalysisYaPanFooter_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.yaPanFooterLayout)
    protected LinearLayout yaPanFooter;
    @BindView(R.id.screenBtn)
    protected RelativeLayout screenBtn;
    @BindView(R.id.winTitle)
    protected TextView winTitle;
    @BindView(R.id.drawTitle)
    protected TextView drawTitle;
    @BindView(R.id.lossTitle)
    protected TextView lossTitle;
    @BindView(R.id.winOdds)
    protected TextView winOdds;
    @BindView(R.id.drawOdds)
    protected TextView drawOdds;
    @BindView(R.id.lossOdds)
    protected TextView lossOdds;
    @BindView(R.id.pkListView)
    protected QmcListView pkListView;
    @BindView(R.id.changePkListView)
    protected QmcListView changePkListView;
    @BindView(R.id.pkName)
    protected TextView pkName;
    @BindView(R.id.changePkNoDataView)
    protected TextView changePkNoDataView;
    @BindView(R.id.pkNoDataView)
    protected TextView pkNoDataView;

    /**
     * An index used in step into both getPerChangeHC and getBnamAndId. At 0 it picks the first
     * entry of each.
     */
    int currentIndex = 0;

    /**
     * Stays false until setFilterData runs, and gates what screenBtn does.
     */
    private boolean isCanFilter = false;
    private OuYaTransitionBean transitionBean;


    public AnalysisYaPanFooter(Context context) {
        super(context);
        // The dialog is created with the footer, before any data exists. Its options and listener
        // are set later in setFilterData.
        filterListPopWindow = new FilterDialog(context);
    }

    public static AnalysisYaPanFooter inflater(Context context) {
        return new AnalysisYaPanFooter(context);
    }

    public FilterDialog filterListPopWindow;

    @Override
    protected void inflater() {
        // attachToRoot is true, so the inflated views become children of this footer.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_ya_pan_footer, this, true);
    }

    @OnClick(R.id.screenBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.screenBtn:
                // Without options the user gets a short toast instead of an empty dialog.
                if (isCanFilter) {
                    filterListPopWindow.show();
                } else {
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void setFooterVisible(int index) {
        // Takes a View visibility constant, VISIBLE or GONE, as passed by the content layout.
        yaPanFooter.setVisibility(index);
    }

    @Override
    public void setData(YaPanData yaPanData) {
        // Null data shows the no-data text in both lists.
        if (yaPanData == null) {
            setNoDataView();
        } else {
            // A null transfer leaves every view as it was.
            if (yaPanData.getTransfer() != null) {
                this.transitionBean = yaPanData.getTransfer();
                // The titles change only when fixed odds are present. For example, "1.5" gives
                // "胜(1.5)". Otherwise they keep their previous text.
                if (!TextUtils.isEmpty(transitionBean.getFixedodds())) {
                    winTitle.setText("胜(" + transitionBean.getFixedodds() + ")");
                    drawTitle.setText("平(" + transitionBean.getFixedodds() + ")");
                    lossTitle.setText("负 (" + transitionBean.getFixedodds() + ")");
                }
                // A null or empty odd shows "--".
                winOdds.setText(TextUtils.isEmpty(transitionBean.getJcWinNow()) ? "--" : transitionBean.getJcWinNow());
                drawOdds.setText(TextUtils.isEmpty(transitionBean.getJcDrawNow()) ? "--" : transitionBean.getJcDrawNow());
                lossOdds.setText(TextUtils.isEmpty(transitionBean.getJcLossNow()) ? "--" : transitionBean.getJcLossNow());
                // The change list is filled whether or not getBnamAndId has entries.
                setPkData();

                if (transitionBean.getBnamAndId() == null || transitionBean.getBnamAndId().size() == 0) {

                    pkNoDataView.setVisibility(View.VISIBLE);
                    pkListView.setVisibility(View.GONE);
                } else {
                    // Options are set first, then the list for currentIndex is filled.
                    setFilterData();
                    setChangePkData();
                }

            }
        }

    }

    private void setNoDataView() {
        changePkNoDataView.setVisibility(View.VISIBLE);
        changePkListView.setVisibility(View.GONE);
        pkNoDataView.setVisibility(View.VISIBLE);
        pkListView.setVisibility(View.GONE);
    }

    private void setFilterData() {
        // The listener receives this footer as its argument.
        filterListPopWindow.setOptions(transitionBean.getBnamAndId());
        isCanFilter = true;
        filterListPopWindow.setListener(new FilterSelectListener(this));
    }


    PkListAdapter pkAdapter;

    private void setPkData() {
        if (transitionBean.getChangeHc() == null || transitionBean.getChangeHc().size() == 0) {
            changePkNoDataView.setVisibility(View.VISIBLE);
            changePkListView.setVisibility(View.GONE);
        } else {
            changePkNoDataView.setVisibility(View.GONE);
            changePkListView.setVisibility(View.VISIBLE);
            // The adapter is created once and reused, receiving new data on later calls.
            if (transferAdapter == null) {
                transferAdapter = new PkListAdapter(mContext, transitionBean.getChangeHc());
            } else {
                transferAdapter.setData(transitionBean.getChangeHc());
            }
            changePkListView.setAdapter(transferAdapter);
        }
    }

    PkListAdapter transferAdapter;

    final void setChangePkData() {
        // A null getPerChangeHC or an index past its end throws here. The exception is printed and
        // the views stay as they were. For example, currentIndex 2 with two entries fails.
        try {
            if (transitionBean.getPerChangeHC().get(currentIndex) == null ||
                    transitionBean.getPerChangeHC().get(currentIndex).size() == 0) {
                pkNoDataView.setVisibility(View.VISIBLE);
                pkListView.setVisibility(View.GONE);
            } else {
                // The name is the text before the first "-". For example, "abc-1" gives "abc盘口",
                // and a name with no dash is used whole.
                pkName.setText(transitionBean.getBnamAndId().get(currentIndex).split("-")[0] + "盘口");
                pkNoDataView.setVisibility(View.GONE);
                pkListView.setVisibility(View.VISIBLE);
                if (pkAdapter == null) {
                    pkAdapter = new PkListAdapter(mContext, transitionBean.getPerChangeHC().get(currentIndex));
                } else {
                    pkAdapter.setData(transitionBean.getPerChangeHC().get(currentIndex));
                }
                pkListView.setAdapter(pkAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
