/*
 * Provides the tab bar and column headers above the analysis list, and a gallery of views. A tab
 * click sets clickAction, shows the column header for that tab, and passes the action to
 * tabClickListener when ActionValidator accepts it. The ou-ya tab stays hidden until
 * showOuYaChangeBtn is called. The content layout controls the no-data text through setDefaultView
 * and fills the gallery through setData, after first passing eventKey.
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

public class AnalysisYaPanHeader extends BaseRecyclerViewHeader<List<View>> {
    @BindView(R.id.tab_bigSmall)
    RadioButton bigSmallBtn;
    @BindView(R.id.tab_ouYaSwitch)
    RadioButton ouYaSwitch;
    /**
     * Only one of these three column headers is visible at a time, chosen by the tab click. The
     * ou-ya tab hides all three.
     */
    @BindView(R.id.handicap_header)
    LinearLayout handicapHeader;
    @BindView(R.id.kelly_header)
    LinearLayout kellyHeader;
    @BindView(R.id.bigsmall_header)
    LinearLayout bigsmallHeader;

    @BindView(R.id.galleryView)
    LinearLayout galleryView;
    @BindView(R.id.noDataView)
    TextView noDataView;
    @BindView(R.id.noGalleryView)
    TextView noGalleryView;



    /**
     * Passed to GalleryViewPager.init as the statistics label, so it must be set before setData.
     */
    private String eventKey = "";

    public AnalysisYaPanHeader(Context context) {
        super(context);
    }

    public static AnalysisYaPanHeader inflater(Context context) {
        return new AnalysisYaPanHeader(context);
    }


    @Override
    protected void inflater() {
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_ya_pan_header, this, true);
    }

    public void setDefaultView(int viewVisibility) {
        // Takes a View visibility constant from the content layout, used to show or hide the
        // no-data text.
        noDataView.setVisibility(viewVisibility);
    }

    public void showOuYaChangeBtn() {
        // Reveals the fourth tab and changes the big-small tab's background drawable. Nothing here
        // reverses either change.
        ouYaSwitch.setVisibility(View.VISIBLE);
        bigSmallBtn.setBackgroundResource(R.drawable.odds_top_tab_midbg_selector_two);
    }

    @OnClick({R.id.tab_kelly, R.id.tab_handicap, R.id.tab_bigSmall, R.id.tab_ouYaSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_kelly:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_KELLY;
                handicapHeader.setVisibility(View.GONE);
                kellyHeader.setVisibility(View.VISIBLE);
                bigsmallHeader.setVisibility(View.GONE);
                break;
            case R.id.tab_handicap:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_HANDICAP;
                handicapHeader.setVisibility(View.VISIBLE);
                kellyHeader.setVisibility(View.GONE);
                bigsmallHeader.setVisibility(View.GONE);

                break;
            case R.id.tab_bigSmall:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_BIGSMALL;
                handicapHeader.setVisibility(View.GONE);
                kellyHeader.setVisibility(View.GONE);
                bigsmallHeader.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_ouYaSwitch:
                clickAction = AnalysisYaPanContentLayout.CLICK_ACTION_OUYACHANGE;
                handicapHeader.setVisibility(View.GONE);
                kellyHeader.setVisibility(View.GONE);
                bigsmallHeader.setVisibility(View.GONE);

                break;
        }
        // The header columns have already changed by this point, even if the action is rejected or
        // no listener is set.
        if (ActionValidator.validate(clickAction) && tabClickListener != null) {
            tabClickListener.onTabClicked(clickAction);
        }


    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public void setData(List<View> views) {
        // Null or empty input shows the no-gallery text and hides the gallery.
        if (views == null || views.size() == 0) {
            noGalleryView.setVisibility(View.VISIBLE);
            galleryView.setVisibility(View.GONE);
        } else {
            noGalleryView.setVisibility(View.GONE);
            galleryView.setVisibility(View.VISIBLE);
            // The gallery is built inside galleryView with eventKey as the last argument.
            GalleryViewPager.init(mContext, galleryView, views, false, 0, 500, "Yp_lbthd", eventKey);

        }
    }


}
