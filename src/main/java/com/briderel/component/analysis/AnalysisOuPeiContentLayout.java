/*
 * Analysis list layout that shows odds data through two adapters, odds and Kelly, both filled from
 * the same getOddsKellys list. AnalysisOuPeiHeader tab clicks come back to onTabClicked. It swaps
 * which adapter mHeaderFooterAdapter wraps, records a statistics event with eventKey, and passes
 * the action on to this layout's own tabClickListener. setEventKey must come before setHeaderData,
 * because the key is copied into the header at that point.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.adapter.AdapterCallbacks;
import com.briderel.adapter.analysis.OuPeiKellyAdapter;
import com.briderel.adapter.analysis.OuPeiOddsAdapter;
import com.briderel.component.BaseAnalysisListLayout;
import com.briderel.model.analysis.OuPeiData;
import com.briderel.util.StatisticsUtil;

import java.util.List;

public class AnalysisOuPeiContentLayout extends BaseAnalysisListLayout<OuPeiData> implements BaseAnalysisLayout.TabClickListener {
    /**
     * These values match the action strings AnalysisOuPeiHeader sends, so the switch in
     * onTabClicked can use them.
     */
    public static final String CLICK_ACTION_ODDS = "action_oupei_odds";
    public static final String CLICK_ACTION_KELLY = "action_oupei_kelly";

    String dataType = "standardDetail";
    String eventId = "";
    String lottId = "";
    String eventKey = "";

    private AdapterCallbacks ouPeiOddsAdapter;
    private AdapterCallbacks ouPeiKellyAdapter;
    /**
     * Holds the last value given to setData, including null.
     */
    OuPeiData mOuPeiData;

    public AnalysisOuPeiContentLayout(Context context) {
        super(context);
    }

    public AnalysisOuPeiContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnalysisOuPeiContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResContentLayout() {
        return R.layout.analysis_zq_ou_pei_content_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化adapter
        ouPeiOddsAdapter = new OuPeiOddsAdapter(mContext);
        ouPeiKellyAdapter = new OuPeiKellyAdapter(mContext);
        // The odds adapter is current before setAdapter, so the odds list is shown first.
        mCurrentAdapter = ouPeiOddsAdapter;
        setAdapter();
        addListener();
    }

    @Override
    protected String getRequestCode() {
        return "ouPeiDataRequest";
    }

    @Override
    protected void initHeaderView() {
        // This layout is the header's tab listener, so header tab clicks arrive in onTabClicked.
        mHeaderView = AnalysisOuPeiHeader.inflater(mContext);
        ((AnalysisOuPeiHeader)mHeaderView).setTabClickListener(this);
    }

    @Override
    protected void initFooterView() {

    }

    public void setEventKey(String eventId, String lotteryNo) {
        // Joins both ids with a comma; for example ("12", "3") gives "12,3".
        this.eventKey = (eventId + "," + lotteryNo);
    }

    @Override
    public void setHeaderData(List<View> pictures) {
        ((AnalysisOuPeiHeader)mHeaderView).setEventKey(eventKey);
        ((AnalysisOuPeiHeader)mHeaderView).setData(pictures);
    }

    @Override
    public void setData(OuPeiData data) {
        mOuPeiData = data;
        // With null or empty data both adapters are cleared and the no-data text is shown; each
        // adapter's setData refreshes the list.
        if (mOuPeiData == null || mOuPeiData.getOddsKellys() == null
                || mOuPeiData.getOddsKellys().size() == 0) {
            ((AnalysisOuPeiHeader) mHeaderView).setDefaultView(View.VISIBLE);
            ouPeiOddsAdapter.setData((List) null);
            ouPeiKellyAdapter.setData((List) null);
        } else {
            ((AnalysisOuPeiHeader) mHeaderView).setDefaultView(View.GONE);
            // Both adapters get the same list, so switching tabs needs no reload. Only this branch
            // calls notifyDataSetChanged on the wrapping adapter.
            ouPeiOddsAdapter.setData(data.getOddsKellys());
            ouPeiKellyAdapter.setData(data.getOddsKellys());
            mHeaderFooterAdapter.notifyDataSetChanged();
        }

    }

    public void setData(OuPeiData data, String eventId, String lottId) {
        this.eventId = eventId;
        this.lottId = lottId;
        // The ids are stored before the shared setData path runs.
        setData(data);
    }

    @Override
    public void onTabClicked(String action) {
        // An unknown action keeps the current adapter, but the adapter is still set again and the
        // action still passed on.
        switch (action) {
            case CLICK_ACTION_ODDS:
                mCurrentAdapter = ouPeiOddsAdapter;
                StatisticsUtil.recordEvent(mContext, "Op_peilv", eventKey);
                break;
            case CLICK_ACTION_KELLY:
                mCurrentAdapter = ouPeiKellyAdapter;
                StatisticsUtil.recordEvent(mContext, "Op_kaili", eventKey);
                break;
        }
        // Swapping the wrapped adapter changes the list content while the header stays in place.
        mHeaderFooterAdapter.setAdapter(mCurrentAdapter);
        if (tabClickListener != null) {
            tabClickListener.onTabClicked(action);
        }
    }

    private void addListener() {
        // Only the odds adapter gets an item click listener.
        ouPeiOddsAdapter.setOnItemClickListener(new OuPeiItemClickListener(this));
    }
}
