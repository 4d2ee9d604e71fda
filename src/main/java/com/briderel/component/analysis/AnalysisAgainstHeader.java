/*
 * Header for the against section: four radio tabs that turn a click into one of
 * AnalysisAgainstContentLayout's action strings, above a gallery area. A click on the tab that is
 * already current is ignored. Otherwise the tab id is recorded and, if ActionValidator accepts the
 * action, the action is forwarded to tabClickListener. setData shows a placeholder text when there
 * are no views, and otherwise starts GalleryViewPager with eventKey.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmelia.classroom.R;
import com.briderel.component.BaseRecyclerViewHeader;
import com.briderel.util.ActionValidator;

import java.util.List;

/**
 * 对赛板块头部
 */
public class AnalysisAgainstHeader extends BaseRecyclerViewHeader<List<View>> {

    /**
     * Stays empty until the content layout calls setEventKey, which it does just before setData.
     */
    private String eventKey = "";

    @BindView(R.id.tab_record)
    RadioButton tabRecord;
    @BindView(R.id.tab_lineup)
    RadioButton tabLineup;
    @BindView(R.id.tab_live)
    RadioButton tabLive;
    @BindView(R.id.tab_reference)
    RadioButton tabReference;

    @BindView(R.id.noGalleryView)
    TextView noGalleryView;
    @BindView(R.id.galleryView)
    LinearLayout galleryView;

    public AnalysisAgainstHeader(Context context) {
        super(context);
    }


    public static AnalysisAgainstHeader inflater(Context context) {
        return new AnalysisAgainstHeader(context);
    }

    @Override
    protected void inflater() {
        // The layout is inflated and attached directly to this view.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_against_header, this, true);
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public void setData(List<View> data) {
        // A null list and an empty list both show the placeholder and hide the gallery.
        if(data==null || data.size()==0){
            noGalleryView.setVisibility(View.VISIBLE);
            galleryView.setVisibility(View.GONE);
        }else {
            noGalleryView.setVisibility(View.GONE);
            galleryView.setVisibility(View.VISIBLE);
            GalleryViewPager.init(mContext, galleryView, data, false, 0, 500, "Dz_lbthd", eventKey);
        }
    }

    @OnClick({R.id.tab_record, R.id.tab_lineup, R.id.tab_live, R.id.tab_reference})
    public void onViewClicked(View view) {
        // currentTabId holds the last tab clicked, so tapping the active tab sends no action.
        if (currentTabId == view.getId()) {//重复点击
            return;
        }
        switch (view.getId()) {
            case R.id.tab_record:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_RECORD;
                break;
            case R.id.tab_lineup:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_LINEUP;
                break;
            case R.id.tab_live:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_LIVE;
                break;
            case R.id.tab_reference:
                clickAction = AnalysisAgainstContentLayout.CLICK_ACTION_REFERENCE;
                break;
        }

        // The id is recorded before validation, so an action that is rejected still becomes the
        // current tab, and clicking it again is ignored.
        currentTabId = view.getId();


        if (ActionValidator.validate(clickAction)) {
            if (tabClickListener != null) {
                tabClickListener.onTabClicked(clickAction);
            }
        }

    }

    /**
     * setChecked does not go through onViewClicked, so no action is sent from here; the content
     * layout switches to the live adapter itself.
     */
    public void setDefaultTab(boolean isEnd) {
        if (!isEnd) {
            tabLive.setChecked(true);
        }
    }

}
