/*
 * Recycler list header for match analysis with a picture gallery, a four-tab group, a list header
 * row and a "no data" text. setData shows the gallery, built by GalleryViewPager, or a placeholder
 * when there are no pictures. A tab click sets an action string, checks it with ActionValidator,
 * and only then passes it to the inherited tabClickListener. setEventKey must be called before
 * setData, because the key is read when the gallery is built.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmelia.classroom.R;
import com.briderel.component.BaseRecyclerViewHeader;
import com.briderel.util.ActionValidator;

import java.util.List;

public class AnalysisMatchHeader extends BaseRecyclerViewHeader<List<View>> {

    @BindView(R.id.galleryView)
    LinearLayout galleryView;
    @BindView(R.id.noGalleryView)
    TextView noGalleryView;
    @BindView(R.id.tabs)
    RadioGroup tabs;
    @BindView(R.id.listHeader)
    LinearLayout listHeader;
    @BindView(R.id.noDataView)
    TextView noDataView;

    /**
     * Empty until setEventKey is called; passed to GalleryViewPager.init together with the
     * "Ss_lbthd" tag.
     */
    private String eventKey = "";

    public AnalysisMatchHeader(Context context) {
        super(context);
    }

    public static AnalysisMatchHeader inflater(Context context) {
        return new AnalysisMatchHeader(context);
    }

    @Override
    protected void inflater() {
        // With attachToRoot true, inflate returns this header, so itemView is the header itself.
        itemView = LayoutInflater.from(mContext).inflate(R.layout.analysis_zq_match_header, this, true);
    }

    public void setDefaultView(int visible) {
        noDataView.setVisibility(visible);
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    @Override
    public void setData(List<View> data) {
        // A null or empty picture list shows the placeholder text instead of the gallery.
        if (data != null && data.size() != 0) {
            noGalleryView.setVisibility(View.GONE);
            galleryView.setVisibility(View.VISIBLE);
            GalleryViewPager.init(mContext, galleryView, data, false, 0, 500, "Ss_lbthd", eventKey);
        } else {
            noGalleryView.setVisibility(View.VISIBLE);
            galleryView.setVisibility(View.GONE);
        }
    }

    /**
     * Tabs and list header always share visibility. The no-data text is always hidden here, even
     * if setDefaultView showed it before.
     */
    public void setTabsVisiable(int visible) {
        tabs.setVisibility(visible);
        listHeader.setVisibility(visible);
        noDataView.setVisibility(View.GONE);
    }

    @OnClick({R.id.tab_all_integral, R.id.tab_home_integra, R.id.tab_guest_integra, R.id.tab_lately_six_match})
    public void onViewClicked(View view) {
        // clickAction is inherited. Only these four ids are wired to this method, so every click
        // sets it.
        switch (view.getId()) {
            case R.id.tab_all_integral:
                clickAction = "action_match_all_integral";
                break;
            case R.id.tab_home_integra:
                clickAction = "action_match_home_integral";
                break;
            case R.id.tab_guest_integra:
                clickAction = "action_match_guest_integral";
                break;
            case R.id.tab_lately_six_match:
                clickAction = "action_match_six_integral";
                break;
        }
        // The action goes to the listener only when ActionValidator accepts it and a listener has
        // been set.
        if (ActionValidator.validate(clickAction)) {
            if (tabClickListener != null) {
                tabClickListener.onTabClicked(clickAction);
            }
        }
    }
}
