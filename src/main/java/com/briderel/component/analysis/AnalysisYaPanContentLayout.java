/*
 * Shows odds analysis as a list whose adapter is swapped by tab: handicap and Kelly views share
 * the handicap odds list, the big-small view uses the size-handicap list, and a fourth tab empties
 * the list and fills the footer instead. The header reports tab clicks to onTabClicked, which also
 * forwards them to any outer tabClickListener, sets the empty-state text and records a statistics
 * event. setData stores the data and replays the last chosen tab, so new data opens under the tab
 * the user last picked. initView must run before setData or onTabClicked, because it creates the
 * adapters those methods fill.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.adapter.AdapterCallbacks;
import com.briderel.adapter.analysis.YaPanBigSmallAdapter;
import com.briderel.adapter.analysis.YaPanHandicapAdapter;
import com.briderel.adapter.analysis.YaPanKellyAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.model.analysis.YaPanData;
import com.briderel.util.StatisticsUtil;

import java.util.List;

/**
 * 亚盘
 */
public class AnalysisYaPanContentLayout extends BaseAnalysisListLayout<YaPanData> implements BaseAnalysisLayout.TabClickListener {
    /**
     * These action strings are shared with AnalysisYaPanHeader, which sends them on tab clicks,
     * and onTabClicked switches on them.
     */
    public static final String CLICK_ACTION_HANDICAP = "action_yapan_handicap";//让球盘
    public static final String CLICK_ACTION_KELLY = "action_yapan_kelly";//凯利指数
    public static final String CLICK_ACTION_BIGSMALL = "action_yapan_bigsmall";//大小球
    public static final String CLICK_ACTION_OUYACHANGE = "action_yapan_ouyachange";//欧亚变盘

    /**
     * Typed as AdapterCallbacks so that any of the three can be assigned to mCurrentAdapter and
     * take setData with a List.
     */
    private AdapterCallbacks yaPanhandicapAdapter;
    private AdapterCallbacks yaPanKellyAdapter;
    private AdapterCallbacks yaPanBigSmallAdapter;

    /**
     * Stays null until setData. While it is null, onTabClicked only records the action and toggles
     * the empty-state text.
     */
    YaPanData mYaPanData;

    /**
     * Starts on handicap to match mCurrentAdapter in initView. setData replays it when data
     * arrives.
     */
    private String currentAction = CLICK_ACTION_HANDICAP;
    String eventId = "";
    String lottId = "";
    /**
     * Holds "league,teams". It is the label for every statistics event here, and it is passed to
     * the header for its gallery.
     */
    private String eventKey = "";

    public AnalysisYaPanContentLayout(Context context) {
        super(context);
    }

    public AnalysisYaPanContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalysisYaPanContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResContentLayout() {
        return R.layout.analysis_zq_ou_pei_content_layout;
    }

    @Override
    protected void initView() {
        // The base setup runs first. Handicap is then made current to match the default
        // currentAction before setAdapter attaches it.
        super.initView();
        yaPanhandicapAdapter = new YaPanHandicapAdapter(mContext);
        yaPanKellyAdapter = new YaPanKellyAdapter(mContext);
        yaPanBigSmallAdapter = new YaPanBigSmallAdapter(mContext);
        mCurrentAdapter = yaPanhandicapAdapter;
        setAdapter();
        // Only the handicap and big-small adapters get item click listeners. The Kelly adapter
        // gets none.
        addlistener();
    }


    @Override
    protected String getRequestCode() {
        return "yaPanDataRequest";
    }

    @Override
    protected void initHeaderView() {
        // The header is cast to AnalysisYaPanHeader throughout this class. Registering this layout
        // as its tab listener routes tab clicks into onTabClicked.
        mHeaderView = AnalysisYaPanHeader.inflater(mContext);
        ((AnalysisYaPanHeader) mHeaderView).setTabClickListener(this);
    }

    @Override
    protected void initFooterView() {
        mFooterView = AnalysisYaPanFooter.inflater(mContext);
    }


    public void setEventKey(String league, String teams) {
        // For example, league "A" and teams "B-C" give "A,B-C".
        eventKey = league + "," + teams;
    }


    @Override
    public void setHeaderData(List<View> headerView) {
        ((AnalysisYaPanHeader) mHeaderView).setEventKey(eventKey);
        ((AnalysisYaPanHeader) mHeaderView).setData(headerView);
    }

    @Override
    public void setData(YaPanData yaPanData) {
        this.mYaPanData = yaPanData;
        // With null data the header shows its no-data text and all three adapters are cleared.
        // currentAction is kept, so later data reopens the same tab.
        if (yaPanData == null) {
            ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.VISIBLE);
            yaPanhandicapAdapter.setData((List<?>) null);
            yaPanKellyAdapter.setData((List<?>) null);
            yaPanBigSmallAdapter.setData((List<?>) null);
        } else {
            // Replaying the current tab fills the adapters. As a side effect it also notifies the
            // outer listener and records a statistics event each time data arrives.
            onTabClicked(currentAction);

        }
    }

    //彩种为"6"时显示欧亚变盘按钮
    public void setLottId(String lottId) {
        this.lottId = lottId;
        // The constant comes first, so a null lottId simply fails to match. The button is only
        // ever shown here, never hidden.
        if ("6".equals(lottId)) {
            ((AnalysisYaPanHeader) mHeaderView).showOuYaChangeBtn();
        }
    }

    /**
     * This sets the fields directly and does not call setLottId, so this path never shows the
     * ou-ya button.
     */
    public void setData(YaPanData yaPanData, String eventId, String lottId) {
        this.eventId = eventId;
        this.lottId = lottId;
        setData(yaPanData);
    }


    @Override
    public void onTabClicked(String action) {
        // The outer listener is told first, whether or not data is present.
        if (tabClickListener != null) {
            tabClickListener.onTabClicked(action);
        }
        // The footer holds the ou-ya change content, so it is visible on that tab only.
        if (CLICK_ACTION_OUYACHANGE.equals(action)) {
            ((AnalysisYaPanFooter) mFooterView).setFooterVisible(View.VISIBLE);
        } else {
            ((AnalysisYaPanFooter) mFooterView).setFooterVisible(View.GONE);
        }
        // With no data the tab is only remembered. The header's no-data text is hidden on the
        // ou-ya tab and shown on the others.
        if (mYaPanData == null) {
            currentAction = action;
            if (CLICK_ACTION_OUYACHANGE.equals(action)) {
                ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.GONE);
            } else {
                ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.VISIBLE);
            }
        } else {
            switch (action) {
                case CLICK_ACTION_HANDICAP:
                    currentAction = CLICK_ACTION_HANDICAP;
                    // Handicap and Kelly both load getHandicapOdds into both adapters, so
                    // switching between these two tabs shows the same rows through a different
                    // adapter.
                    if (mYaPanData.getHandicapOdds() == null || mYaPanData.getHandicapOdds().size() == 0) {
                        ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.VISIBLE);
                        yaPanhandicapAdapter.setData((List<?>) null);
                        yaPanKellyAdapter.setData((List<?>) null);
                    } else {
                        ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.GONE);
                        yaPanhandicapAdapter.setData(mYaPanData.getHandicapOdds());
                        yaPanKellyAdapter.setData(mYaPanData.getHandicapOdds());
                    }
                    // Chosen after its data is set. The switch's shared tail attaches it at the
                    // end.
                    mCurrentAdapter = yaPanhandicapAdapter;

                    // Each tab records its own event name with eventKey as the label.
                    StatisticsUtil.recordEvent(mContext, "Yp_pankou", eventKey);
                    break;
                case CLICK_ACTION_KELLY:
                    currentAction = CLICK_ACTION_KELLY;
                    if (mYaPanData.getHandicapOdds() == null || mYaPanData.getHandicapOdds().size() == 0) {
                        ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.VISIBLE);
                        yaPanhandicapAdapter.setData((List<?>) null);
                        yaPanKellyAdapter.setData((List<?>) null);
                    } else {
                        ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.GONE);
                        yaPanhandicapAdapter.setData(mYaPanData.getHandicapOdds());
                        yaPanKellyAdapter.setData(mYaPanData.getHandicapOdds());
                    }

                    mCurrentAdapter = yaPanKellyAdapter;

                    StatisticsUtil.recordEvent(mContext, "Yp_kaili", eventKey);
                    break;
                case CLICK_ACTION_BIGSMALL:
                    currentAction = CLICK_ACTION_BIGSMALL;
                    // Big-small reads getSizeHandicap and updates only its own adapter. The
                    // handicap and Kelly adapters keep what they had.
                    if (mYaPanData.getSizeHandicap() == null || mYaPanData.getSizeHandicap().size() == 0) {
                        ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.VISIBLE);
                        yaPanBigSmallAdapter.setData((List<?>) null);
                    } else {
                        ((AnalysisYaPanHeader) mHeaderView).setDefaultView(View.GONE);
                        yaPanBigSmallAdapter.setData(mYaPanData.getSizeHandicap());
                    }


                    mCurrentAdapter = yaPanBigSmallAdapter;

                    StatisticsUtil.recordEvent(mContext, "Yp_dxqiu", eventKey);
                    break;
                case CLICK_ACTION_OUYACHANGE:
                    currentAction = CLICK_ACTION_OUYACHANGE;
                    // Clears whichever adapter the previous tab left current, and that adapter
                    // stays current, so the list area is empty while the footer shows the data.
                    mCurrentAdapter.setData((List<?>) null);
                    ((AnalysisYaPanFooter) mFooterView).setData(mYaPanData);
                    break;
                // An unknown action changes neither currentAction nor the data, but the current
                // adapter is still reattached below.
                default:
                    break;
            }
            // Runs for every case when data is present, including the default case.
            mHeaderFooterAdapter.setAdapter(mCurrentAdapter);
        }


    }

    private void addlistener() {
        // Each listener receives this layout as its argument.
        yaPanhandicapAdapter.setOnItemClickListener(new YaPanItemClickListener(this));
        yaPanBigSmallAdapter.setOnItemClickListener(new BigSmallItemListener(this));
    }


}
