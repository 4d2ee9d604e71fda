/*
 * Renders the match-record part of an analysis screen as one RecyclerView list that mixes section
 * headers with five kinds of child rows. getItemViewType turns each child position's type (0 to 4)
 * into a layout resource id. onCreateItemViewHolder inflates that layout and stores the id on the
 * holder. onBindItemViewHolder then switches on the stored id, casts the item and hands it to the
 * matching holder. The three record holders fill a nested match list and a coloured win/draw/loss
 * summary through setMatchResultText, while the two future holders fill only a nested list. Each
 * holder builds its child adapter on its first non-empty bind and reuses it on later binds.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import childlist.ChildListBinder;

import com.calmelia.classroom.R;
import com.briderel.component.BaseViewHolder;
import com.briderel.model.analysis.AgainstHandleData;
import com.briderel.util.PublicMethod;

public class AnalysisRecordExpandListAdapter extends BaseAnalysisExpandableRecyclerViewAdapter {

    /**
     * Layout resource ids double as view-type values, so each constant is both the type
     * getItemViewType reports and the layout inflated for it. They must stay distinct from each
     * other and from SECTION_TITLE_LAYOUT, or the switches below would send rows to the wrong
     * holder.
     */
    private static final int recordChildLayout = R.layout.analysis_record_expand_child_view;
    private static final int homeRecordChildLayout = R.layout.analysis_record_home_expand_child_view;
    private static final int guestRecordChildLayout = R.layout.analysis_record_guest_expand_child_view;
    private static final int futureHomeChildLayout = R.layout.analysis_future_home_expand_child_view;
    private static final int futureGuestChildLayout = R.layout.analysis_future_guest_expand_child_view;
    /**
     * Static, so the values are shared by every instance of this adapter rather than held per
     * adapter.
     */
    private static String homeLabel;
    private static String guestLabel;

    public AnalysisRecordExpandListAdapter(Context context) {
        super(context);
    }

    /**
     * Writes the static label fields, so the most recent call from any instance sets the names for
     * all instances.
     */
    public void setLabels(String homeTeamName, String guestTeamName){
        homeLabel = homeTeamName;
        guestLabel = guestTeamName;
    }

    @Override
    public int getItemViewType(int position) {
        // Section positions keep SECTION_TITLE_LAYOUT. A child position maps type 0 to the plain
        // record layout, 1 and 2 to the home and guest record layouts, and 3 and 4 to the home and
        // guest future layouts. Any other child type also keeps SECTION_TITLE_LAYOUT.
        int rst = SECTION_TITLE_LAYOUT;
        if (!isSection(position)) {
            if(getChildType(position) == 0) {
                rst = recordChildLayout;
            } else if(getChildType(position) == 1) {
                rst = homeRecordChildLayout;
            } else if(getChildType(position) == 2) {
                rst = guestRecordChildLayout;
            } else if(getChildType(position) == 3) {
                rst = futureHomeChildLayout;
            } else if(getChildType(position) == 4) {
                rst = futureGuestChildLayout;
            }
        }
        return rst;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Stays null for a view type that no case lists, and null is what this method then
        // returns.
        BaseViewHolder viewHolder = null;

        switch (viewType) {
            case SECTION_TITLE_LAYOUT: {
                View v = LayoutInflater.from(context).inflate(viewType, parent, false);
                // Only section headers receive the adapter's clickListener, as their section-state
                // listener; the child holders get no listener.
                viewHolder = SectionViewHolder.create(context, v);
                ((SectionViewHolder) viewHolder).setSectionListener(clickListener);
                break;
            }
            case recordChildLayout: {
                View v = LayoutInflater.from(context).inflate(viewType, parent, false);
                viewHolder = RecordItemViewHolder.create(context, v);
                break;
            }
            case homeRecordChildLayout: {
                View v = LayoutInflater.from(context).inflate(viewType, parent, false);
                viewHolder = HomeRecordItemViewHolder.create(context, v);
                break;
            }
            case guestRecordChildLayout: {
                View v = LayoutInflater.from(context).inflate(viewType, parent, false);
                viewHolder = GuestRecordItemViewHolder.create(context, v);
                break;
            }
            case futureHomeChildLayout: {
                View v = LayoutInflater.from(context).inflate(viewType, parent, false);
                viewHolder = HomeFutureItemViewHolder.create(context, v);
                break;
            }
            case futureGuestChildLayout: {
                View v = LayoutInflater.from(context).inflate(viewType, parent, false);
                viewHolder = GuestFutureItemViewHolder.create(context, v);
                break;
            }
            default:
                break;
        }
        // Storing the type on the holder lets onBindItemViewHolder route by holder instead of
        // recomputing getItemViewType for the position.
        if(viewHolder != null) {
            viewHolder.viewType = viewType;
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {

        // Each branch casts the item at position to the type its holder expects: SectionItem for
        // headers and AgainstHandleData for every child layout. Items must therefore line up with
        // the types getItemViewType reports for the same positions.
        int viewType = baseViewHolder.viewType;
        switch (viewType) {
            case SECTION_TITLE_LAYOUT: {
                SectionItem data = (SectionItem) items.get(position);
                SectionViewHolder viewHolder = (SectionViewHolder) baseViewHolder;
                viewHolder.bindSection(data);
                break;
            }
            case recordChildLayout: {
                AgainstHandleData data = (AgainstHandleData)items.get(position);
                RecordItemViewHolder rst = (RecordItemViewHolder) baseViewHolder;
                rst.bindData(data);
                break;
            }
            case homeRecordChildLayout: {
                AgainstHandleData data = (AgainstHandleData)items.get(position);
                HomeRecordItemViewHolder rst = (HomeRecordItemViewHolder) baseViewHolder;
                rst.bindData(data);
                break;
            }
            case guestRecordChildLayout: {
                AgainstHandleData data = (AgainstHandleData)items.get(position);
                GuestRecordItemViewHolder rst = (GuestRecordItemViewHolder) baseViewHolder;
                rst.bindData(data);
                break;
            }
            case futureHomeChildLayout: {
                AgainstHandleData data = (AgainstHandleData)items.get(position);
                HomeFutureItemViewHolder rst = (HomeFutureItemViewHolder) baseViewHolder;
                rst.bindData(data);
                break;
            }
            case futureGuestChildLayout: {
                AgainstHandleData data = (AgainstHandleData)items.get(position);
                GuestFutureItemViewHolder rst = (GuestFutureItemViewHolder) baseViewHolder;
                rst.bindData(data);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Holder for child type 0: a nested list of past matches and two summary lines that carry
     * home-team prefixes.
     */
    static class RecordItemViewHolder extends BaseViewHolder {
        @BindView(R.id.recordBottomLayout) FrameLayout recordBottomLayout;
        @BindView(R.id.recordChildList) LinearLayout recordChildList;
        @BindView(R.id.noDataView) TextView noDataView;
        @BindView(R.id.homeTeamRecord) TextView homeTeamRecord;
        @BindView(R.id.guestTeamRecord) TextView guestTeamRecord;
        /**
         * Created on the first bind with non-empty data and kept for the holder's lifetime. A
         * recycled holder therefore refreshes this adapter instead of attaching a second one to
         * the same container.
         */
        private RecordMatchAdapter childAdapter;

        public static RecordItemViewHolder create(Context context, View v) {
            return new RecordItemViewHolder(context, v);
        }

        public RecordItemViewHolder(Context context, View container) {
            super(context, container);
        }

        @Override
        public void bind(Object data) {
            bindData((AgainstHandleData)data);
        }

        public void bindData(AgainstHandleData data) {
            // Content shows only for a non-null item whose match list is non-null and non-empty.
            // Otherwise the placeholder appears and the list and summary are hidden, while
            // childAdapter and the summary texts keep their old state.
            if(data != null && data.getMatchRecordList() != null && data.getMatchRecordList().size() != 0) {
                noDataView.setVisibility(View.GONE);
                recordChildList.setVisibility(View.VISIBLE);
                recordBottomLayout.setVisibility(View.VISIBLE);
                if(childAdapter == null) {
                    childAdapter = new RecordMatchAdapter(context, data.getMatchRecordList(), 0, 6);
                    // ChildListBinder attaches the adapter to the LinearLayout container only
                    // here. Every later bind on this holder goes through setData and refresh in
                    // the else branch.
                    new ChildListBinder.ChildListBuilder().setContainer(recordChildList)
                            .setAdapter(childAdapter).build().attach();
                } else {
                    childAdapter.setData(data.getMatchRecordList());
                    childAdapter.refresh();
                }

                // The first argument picks the summary wording and must match this holder's kind;
                // 0 prefixes both lines with home-team labels.
                setMatchResultText(0, data, homeTeamRecord, guestTeamRecord);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                recordBottomLayout.setVisibility(View.GONE);
                recordChildList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for child type 1, following the same flow as RecordItemViewHolder with its own list
     * container. Its child adapter gets 1 and 10, and its summary uses setMatchResultText type 1,
     * so only the second line carries the home-ground prefix.
     */
    static class HomeRecordItemViewHolder extends BaseViewHolder {
        @BindView(R.id.recordBottomLayout) FrameLayout recordBottomLayout;
        @BindView(R.id.homeRecordChildList) LinearLayout homeRecordChildList;
        @BindView(R.id.noDataView) TextView noDataView;
        @BindView(R.id.homeTeamRecord) TextView homeTeamRecord;
        @BindView(R.id.guestTeamRecord) TextView guestTeamRecord;
        private RecordMatchAdapter childAdapter;

        public static HomeRecordItemViewHolder create(Context context, View v) {
            return new HomeRecordItemViewHolder(context, v);
        }

        public HomeRecordItemViewHolder(Context context, View container) {
            super(context, container);
        }

        @Override
        public void bind(Object data) {
            bindData((AgainstHandleData)data);
        }

        public void bindData(AgainstHandleData data) {
            // Uses the same emptiness rule as the other holders: null data, a null list or zero
            // matches show the placeholder.
            if(data != null && data.getMatchRecordList() != null && data.getMatchRecordList().size() != 0) {
                noDataView.setVisibility(View.GONE);
                homeRecordChildList.setVisibility(View.VISIBLE);
                recordBottomLayout.setVisibility(View.VISIBLE);
                if(childAdapter == null) {
                    childAdapter = new RecordMatchAdapter(context, data.getMatchRecordList(), 1, 10);
                    new ChildListBinder.ChildListBuilder().setContainer(homeRecordChildList)
                            .setAdapter(childAdapter).build().attach();
                } else {
                    childAdapter.setData(data.getMatchRecordList());
                    childAdapter.refresh();
                }

                setMatchResultText(1, data, homeTeamRecord, guestTeamRecord);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                recordBottomLayout.setVisibility(View.GONE);
                homeRecordChildList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for child type 2, following the same flow with its own container. Its child adapter
     * gets 2 and 10, and its summary uses type 2, so the second line carries the away-ground
     * prefix.
     */
    static class GuestRecordItemViewHolder extends BaseViewHolder {
        @BindView(R.id.recordBottomLayout) FrameLayout recordBottomLayout;
        @BindView(R.id.guestRecordChildList) LinearLayout guestRecordChildList;
        @BindView(R.id.noDataView) TextView noDataView;
        @BindView(R.id.homeTeamRecord) TextView homeTeamRecord;
        @BindView(R.id.guestTeamRecord) TextView guestTeamRecord;
        private RecordMatchAdapter childAdapter;

        public static GuestRecordItemViewHolder create(Context context, View v) {
            return new GuestRecordItemViewHolder(context, v);
        }

        public GuestRecordItemViewHolder(Context context, View container) {
            super(context, container);
        }

        @Override
        public void bind(Object data) {
            bindData((AgainstHandleData)data);
        }

        public void bindData(AgainstHandleData data) {
            if(data != null && data.getMatchRecordList() != null && data.getMatchRecordList().size() != 0) {
                noDataView.setVisibility(View.GONE);
                guestRecordChildList.setVisibility(View.VISIBLE);
                recordBottomLayout.setVisibility(View.VISIBLE);
                if(childAdapter == null) {
                    childAdapter = new RecordMatchAdapter(context, data.getMatchRecordList(), 2, 10);
                    new ChildListBinder.ChildListBuilder().setContainer(guestRecordChildList)
                            .setAdapter(childAdapter).build().attach();
                } else {
                    childAdapter.setData(data.getMatchRecordList());
                    childAdapter.refresh();
                }

                setMatchResultText(2, data, homeTeamRecord, guestTeamRecord);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                recordBottomLayout.setVisibility(View.GONE);
                guestRecordChildList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for child type 3. It has only a placeholder and a nested FutureMatchAdapter list,
     * with no summary lines and no bottom layout to toggle.
     */
    static class HomeFutureItemViewHolder extends BaseViewHolder {
        @BindView(R.id.noDataView) TextView noDataView;
        @BindView(R.id.homeFutureChildList) LinearLayout homeFutureChildList;
        private FutureMatchAdapter childAdapter;

        public static HomeFutureItemViewHolder create(Context context, View v) {
            return new HomeFutureItemViewHolder(context, v);
        }

        public HomeFutureItemViewHolder(Context context, View container) {
            super(context, container);
        }

        @Override
        public void bind(Object data) {
            bindData((AgainstHandleData)data);
        }

        public void bindData(AgainstHandleData data) {
            if(data != null && data.getMatchRecordList() != null && data.getMatchRecordList().size() != 0) {
                noDataView.setVisibility(View.GONE);
                homeFutureChildList.setVisibility(View.VISIBLE);
                if(childAdapter == null) {
                    // The true flag is the only argument that differs from
                    // GuestFutureItemViewHolder, which passes false to the same adapter class.
                    childAdapter = new FutureMatchAdapter(context, data.getMatchRecordList(), true);
                    new ChildListBinder.ChildListBuilder().setContainer(homeFutureChildList)
                            .setAdapter(childAdapter).build().attach();
                } else {
                    childAdapter.setData(data.getMatchRecordList());
                    childAdapter.refresh();
                }
            } else {
                noDataView.setVisibility(View.VISIBLE);
                homeFutureChildList.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Holder for child type 4. It mirrors HomeFutureItemViewHolder with its own list container.
     */
    static class GuestFutureItemViewHolder extends BaseViewHolder {
        @BindView(R.id.noDataView) TextView noDataView;
        @BindView(R.id.guestFutureChildList) LinearLayout guestFutureChildList;
        private FutureMatchAdapter childAdapter;

        public static GuestFutureItemViewHolder create(Context context, View v) {
            return new GuestFutureItemViewHolder(context, v);
        }

        public GuestFutureItemViewHolder(Context context, View container) {
            super(context, container);
        }


        @Override
        public void bind(Object data) {
            bindData((AgainstHandleData)data);
        }

        public void bindData(AgainstHandleData data) {
            if(data != null && data.getMatchRecordList() != null && data.getMatchRecordList().size() != 0) {
                noDataView.setVisibility(View.GONE);
                guestFutureChildList.setVisibility(View.VISIBLE);
                if(childAdapter == null) {
                    // Passes false where the home future holder passes true; the data flow is
                    // otherwise identical.
                    childAdapter = new FutureMatchAdapter(context, data.getMatchRecordList(), false);
                    new ChildListBinder.ChildListBuilder().setContainer(guestFutureChildList)
                            .setAdapter(childAdapter).build().attach();
                } else {
                    childAdapter.setData(data.getMatchRecordList());
                    childAdapter.refresh();
                }
            } else {
                noDataView.setVisibility(View.VISIBLE);
                guestFutureChildList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds two HTML lines from two three-element count arrays, with index 0 wins, 1 draws and 2
     * losses. getMatchResult feeds the first view and getTeamMatchResult the second. For example,
     * matchs {3,1,2} with type 1 puts "3胜" in red, "1平" in blue and "2负" in green back to back in
     * the home view. Any type other than 0, 1 or 2 leaves both views unchanged.
     */
    private static void setMatchResultText(int type, AgainstHandleData data, TextView home, TextView guest) {
        // Any exception here, such as a null array or one with fewer than three entries, is
        // printed and swallowed, so both text views keep whatever they showed before.
        try {
            int matchs[] = data.getMatchResult();
            int teams[] = data.getTeamMatchResult();
            switch (type) {
                case 0:{
                    String homeText = "主队：" + colorText(matchs[0] + "胜", "red") +
                            colorText(matchs[1] + "平", "blue") + colorText(matchs[2] + "负", "green");
                    String guestText = "主队 主场：" + colorText(teams[0] + "胜", "red") +
                            colorText(teams[1] + "平", "blue") + colorText(teams[2] + "负", "green");
                    // Html.fromHtml parses the markup built with colorText, so each count appears
                    // in its own colour.
                    home.setText(Html.fromHtml(homeText));
                    guest.setText(Html.fromHtml(guestText));
                    break;
                }
                case 1: {
                    String homeText = colorText(matchs[0] + "胜", "red") + colorText(matchs[1] + "平", "blue") +
                            colorText(matchs[2] + "负", "green");
                    String guestText = "主场：" + colorText(teams[0] + "胜", "red") +
                            colorText(teams[1] + "平", "blue") + colorText(teams[2] + "负", "green");
                    home.setText(Html.fromHtml(homeText));
                    guest.setText(Html.fromHtml(guestText));
                    break;
                }
                case 2: {
                    String homeText = colorText(matchs[0] + "胜", "red") + colorText(matchs[1] + "平", "blue") +
                            colorText(matchs[2] + "负", "green");
                    String guestText = "客场：" + colorText(teams[0] + "胜", "red") +
                            colorText(teams[1] + "平", "blue") + colorText(teams[2] + "负", "green");
                    home.setText(Html.fromHtml(homeText));
                    guest.setText(Html.fromHtml(guestText));
                    break;
                }
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the three colour names used above to fixed hex colours through PublicMethod.wrapColor.
     * Any other name returns an empty string, which drops that segment from the line.
     */
    private static String colorText(String content, String type) {
        String text = "";
        if("red".equals(type)) {
            text = PublicMethod.wrapColor(content, "#f2384b");
        } else if("blue".equals(type)) {
            text = PublicMethod.wrapColor(content, "#3589d7");
        } else if("green".equals(type)) {
            text = PublicMethod.wrapColor(content, "#1ac139");
        }
        return text;
    }
}
