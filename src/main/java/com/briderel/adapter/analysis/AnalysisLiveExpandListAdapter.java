/*
 * Builds the rows of a two-section live match view: section 0 is a text event feed bound from a
 * List<LiveEventBean>, and section 1 is a table of paired home and guest statistics from a
 * TechnicBean. The layout id serves as the view type. getItemLayoutId picks it from the section
 * index, onCreateViewHolder inflates the matching holder and stores the id in holder.viewType, and
 * onBindViewHolder casts the item by that stored id. Match status and name, set through
 * setMatchInfo, live in static fields that the event holder reads while binding, so they must be
 * set before rows bind to affect the not-started and ended texts.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calmelia.classroom.R;
import com.briderel.adapter.BaseRecyclerAdapter;
import com.briderel.component.BaseViewHolder;
import com.briderel.component.QmcListView;
import com.briderel.constants.AppConstants;
import com.briderel.model.analysis.LiveEventBean;
import com.briderel.model.analysis.TechnicBean;

import java.util.List;

/**
 * Description : 分析详情-> 文字直播
 */


public class AnalysisLiveExpandListAdapter extends BaseAnalysisExpandableRecyclerViewAdapter {
    /**
     * These ids serve both as view types and as switch case labels, so they must differ from each
     * other and from the title layout.
     */
    private static final int eventsLayout = R.layout.analysis_live_expand_events_view ;
    private static final int technologyLayout = R.layout.analysis_live_expand_technology_view;
    /**
     * Static, so these values are shared by every instance of this adapter and can be read by the
     * static nested holders; the latest setMatchInfo call from any instance applies to all of
     * them.
     */
    private static String matchStatus = "";
    private static String matchName = "";


    public AnalysisLiveExpandListAdapter(Context mContext) {
        super(mContext);
    }

    public void setMatchInfo(String status,String name){
        matchStatus = status;
        matchName = name;
    }


    @Override
    public int getItemLayoutId(int position) {
        // The title layout stays in place for headers and for any child outside sections 0 and 1.
        int itemLayout = R.layout.analysis_expand_view_group_title_item;
        if (!isSectionHeader(position)) {
            if (getSectionIndex(position) == 0) {
                itemLayout = eventsLayout;
            } else if (getSectionIndex(position) == 1) {
                itemLayout = technologyLayout;
            }
        }
        return itemLayout;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case R.layout.analysis_expand_view_group_title_item:
                baseViewHolder = SectionViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                ((SectionViewHolder) baseViewHolder).setSectionListener(listener);
                break;
            case eventsLayout:
                baseViewHolder = LiveItemViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                break;
            case technologyLayout:
                baseViewHolder = TechnicBeanItemViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                break;
        }
        if (baseViewHolder != null) {
            baseViewHolder.viewType = viewType;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.viewType) {
            case R.layout.analysis_expand_view_group_title_item:
                BaseRecyclerAdapter.SectionItem sectionItem = (BaseRecyclerAdapter.SectionItem) items.get(position);
                ((SectionViewHolder) holder).bindSection(sectionItem);
                break;
            //文字直播数据
            case eventsLayout:
                // Unchecked cast: the events child holds the whole event list as a single item,
                // not one row per event.
                List<LiveEventBean> dataList = (List<LiveEventBean>) items.get(position);
                ((LiveItemViewHolder) holder).bindData(dataList);
                break;

            case technologyLayout:
                TechnicBean data = (TechnicBean) items.get(position);
                ((TechnicBeanItemViewHolder) holder).bindData(data);
                break;
        }

    }

    static class LiveItemViewHolder extends BaseViewHolder {

        @BindView(R.id.zqLiveListView)
        QmcListView zqLiveListView;
        @BindView(R.id.start_view)
        TextView startView;
        @BindView(R.id.end_view)
        TextView endView;
        @BindView(R.id.endTimeLine)
        ImageView endTimeLine;
        @BindView(R.id.noDataView)
        TextView noDataView;

        public static LiveItemViewHolder create(Context context, View parent) {
            return new LiveItemViewHolder(context, parent);
        }

        public LiveItemViewHolder(Context context, View parent) {
            super(context, parent);
        }

        @Override
        public void bindItem(Object o) {
            bindData((List) o);
        }

        public void bindData(List<LiveEventBean> dataList) {
            // A null or empty list hides the feed, start, end and timeline views and shows the
            // no-data view.
            if (dataList == null || dataList.size() == 0) {
                startView.setVisibility(View.GONE);
                zqLiveListView.setVisibility(View.GONE);
                endView.setVisibility(View.GONE);
                endTimeLine.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                // Only a status equal to AppConstants.numberSeventeen sets the "match not started"
                // text; for any other status the no-data view keeps whatever text it already had.
                if (AppConstants.numberSeventeen.equals(matchStatus)) {
                    noDataView.setText("比赛未开始");
                }
            } else {
                noDataView.setVisibility(View.GONE);
                zqLiveListView.setVisibility(View.VISIBLE);
                startView.setVisibility(View.VISIBLE);
                // A new LiveEventsAdapter is built on each bind, so the inner list always reflects
                // the current event list.
                LiveEventsAdapter adapter = new LiveEventsAdapter(context, dataList);
                zqLiveListView.setAdapter(adapter);
                // The end text and timeline appear only when the status equals
                // AppConstants.numberFour, and the text is the match name followed by "match
                // ended"; otherwise their visibility is left as it was.
                if (AppConstants.numberFour.equals(matchStatus)) {
                    endView.setText(matchName + "比赛结束");
                    endView.setVisibility(View.VISIBLE);
                    endTimeLine.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    static class TechnicBeanItemViewHolder extends BaseViewHolder {
        @BindView(R.id.homeHold)
        TextView homeHold;
        @BindView(R.id.guestHold)
        TextView guestHold;
        @BindView(R.id.homeShoot)
        TextView homeShoot;
        @BindView(R.id.guestShoot)
        TextView guestShoot;
        @BindView(R.id.homeHit)
        TextView homeHit;
        @BindView(R.id.guestHit)
        TextView guestHit;
        @BindView(R.id.homeOffside)
        TextView homeOffside;
        @BindView(R.id.guestOffside)
        TextView guestOffside;
        @BindView(R.id.homeCorner)
        TextView homeCorner;
        @BindView(R.id.guestCorner)
        TextView guestCorner;
        @BindView(R.id.homeFoul)
        TextView homeFoul;
        @BindView(R.id.guestFoul)
        TextView guestFoul;
        @BindView(R.id.homeYellowCard)
        TextView homeYellowCard;
        @BindView(R.id.guestYellowCard)
        TextView guestYellowCard;
        @BindView(R.id.homeRedCard)
        TextView homeRedCard;
        @BindView(R.id.guestRedCard)
        TextView guestRedCard;

        public static TechnicBeanItemViewHolder create(Context context, View parent) {
            return new TechnicBeanItemViewHolder(context, parent);
        }

        public TechnicBeanItemViewHolder(Context context, View parent) {
            super(context, parent);
        }

        @Override
        public void bindItem(Object o) {
            bindData((TechnicBean) o);
        }

        public void bindData(TechnicBean mTechnicData) {
            // Each TechnicBean stat is one string carrying both teams, and the home and guest
            // views get its two halves. A null bean leaves every view unchanged.
            if (mTechnicData != null) {
                homeHold.setText(splitTeamValue(mTechnicData.getTrapTime(), true));
                guestHold.setText(splitTeamValue(mTechnicData.getTrapTime(), false));
                homeShoot.setText(splitTeamValue(mTechnicData.getShootCount(), true));
                guestShoot.setText(splitTeamValue(mTechnicData.getShootCount(), false));
                homeHit.setText(splitTeamValue(mTechnicData.getHitCount(), true));
                guestHit.setText(splitTeamValue(mTechnicData.getHitCount(), false));
                homeOffside.setText(splitTeamValue(mTechnicData.getOffsideCount(), true));
                guestOffside.setText(splitTeamValue(mTechnicData.getOffsideCount(), false));
                homeCorner.setText(splitTeamValue(mTechnicData.getCornerkickCount(), true));
                guestCorner.setText(splitTeamValue(mTechnicData.getCornerkickCount(), false));
                homeFoul.setText(splitTeamValue(mTechnicData.getFoulCount(), true));
                guestFoul.setText(splitTeamValue(mTechnicData.getFoulCount(), false));
                homeYellowCard.setText(splitTeamValue(mTechnicData.getYellowcardCount(), true));
                guestYellowCard.setText(splitTeamValue(mTechnicData.getYellowcardCount(), false));
                homeRedCard.setText(splitTeamValue(mTechnicData.getRedcardCount(), true));
                guestRedCard.setText(splitTeamValue(mTechnicData.getRedcardCount(), false));
            }
        }

        // Values come as "home,guest"; picks the requested side
        private String splitTeamValue(String values, boolean isHome) {
            // Any input it cannot split into a matching side yields "".
            String value = "";
            if (TextUtils.isEmpty(values)) {
                value = "";
            } else if (values.contains(",")) {
                // split drops trailing empty strings: "55,45" gives "55" and "45", "3," gives a
                // one-element array so the guest side falls to "", and ",4" gives "" for home and
                // "4" for guest.
                String[] valueArray = values.split(",");
                // split never returns null, and the array is empty only when the string is nothing
                // but commas, e.g. ",".
                if (valueArray != null && valueArray.length != 0) {
                    if (isHome) {
                        value = valueArray[0];
                    } else {
                        // A one-element array has no guest half, so index 1 is not read.
                        if (valueArray.length == 1) {
                            value = "";
                        } else {
                            value = valueArray[1];
                        }
                    }
                } else {
                    value = "";
                }
            } else {
                value = "";
            }
            return value;
        }

    }

}
