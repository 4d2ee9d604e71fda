/*
 * Header for the odds list with a picture gallery, two tabs (odds and Kelly), a column header for
 * each tab, and a "no data" text. A tab click shows that tab's column header and hides the other,
 * then sends an action string. The action goes to the inherited tabClickListener only if
 * ActionValidator accepts it. setEventKey must come before setData, because the key is read when
 * GalleryViewPager builds the gallery.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmelia.classroom.R;
import com.briderel.component.BaseRecyclerViewHeader;
import com.briderel.util.ActionValidator;

import java.util.List;

public class AnalysisOuPeiHeader extends BaseRecyclerViewHeader<List<View>> {

    @BindView(R.id.galleryView)
    LinearLayout galleryView;
    @BindView(R.id.noGalleryView)
    TextView noGalleryView;
    @BindView(R.id.odds_header)
    View oddsHeader;
    @BindView(R.id.kelly_header)
    View kellyHeader;
    @BindView(R.id.noDataView)
    TextView noDataView;

    /**
     * Empty until setEventKey is called; passed to GalleryViewPager.init with the "Op_lbthd" tag.
     */
    private String eventKey = "";

    public AnalysisOuPeiHeader(Context context) {
        super(context);
    }

    public static AnalysisOuPeiHeader inflater(Context context) {
        return new AnalysisOuPeiHeader(context);
    }

    @Override
    protected void inflater() {
        // With attachToRoot true, inflate returns this header, so itemView is the header itself.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_ou_pei_header, this, true);
    }

    public void setDefaultView(int visible) {
        noDataView.setVisibility(visible);
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public void setData(List<View> data) {
        // A null or empty picture list shows the placeholder instead of the gallery.
        if (data != null && data.size() != 0) {
            noGalleryView.setVisibility(View.GONE);
            galleryView.setVisibility(View.VISIBLE);
            GalleryViewPager.init(mContext, galleryView, data, false, 0, 500, "Op_lbthd", eventKey);
        } else {
            noGalleryView.setVisibility(View.VISIBLE);
            galleryView.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tab_odds, R.id.tab_kelly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_odds:
                // Only one column header is visible at a time, and it matches the selected tab.
                oddsHeader.setVisibility(View.VISIBLE);
                kellyHeader.setVisibility(View.GONE);
                clickAction = "action_oupei_odds";
                break;
            case R.id.tab_kelly:
                oddsHeader.setVisibility(View.GONE);
                kellyHeader.setVisibility(View.VISIBLE);
                clickAction = "action_oupei_kelly";
                break;
        }
        // Only a validated action with a listener set is passed on.
        if (ActionValidator.validate(clickAction)) {
            if (tabClickListener != null) {
                tabClickListener.onTabClicked(clickAction);
            }
        }
    }
}
