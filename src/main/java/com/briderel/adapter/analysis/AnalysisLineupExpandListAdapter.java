/*
 * Builds the rows of an expandable, sectioned match-analysis list, where each position is either a
 * section header or a child whose section index picks one of five child layouts. The layout
 * resource id doubles as the view type. getItemLayoutId chooses it, onCreateViewHolder inflates
 * the matching holder and stores the id in holder.viewType, and onBindViewHolder switches on that
 * stored id to cast the item at the position and pass it to the holder. Every child section is
 * bound from an AgainstDataBean, and each holder reads a different part of it. Money figures go
 * through formatWan, which rewrites them in units of ten thousand.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calmelia.classroom.R;
import com.briderel.adapter.BaseRecyclerAdapter;
import com.briderel.component.BaseViewHolder;
import com.briderel.component.QmcListView;
import com.briderel.component.analysis.MatchFormationLayout;
import com.briderel.model.analysis.AgainstDataBean;
import com.briderel.model.analysis.FormationBean;
import com.briderel.model.analysis.LineUpInfo;
import com.briderel.model.analysis.PlayerAveInfo;

import java.math.BigDecimal;

/**
 * Description :  分析详情->阵容adapter
 */

public class AnalysisLineupExpandListAdapter extends BaseAnalysisExpandableRecyclerViewAdapter {

    /**
     * Each of these ids is at once a RecyclerView view type and a switch case label in the create
     * and bind methods, so the five must stay distinct from each other and from the section title
     * layout.
     */
    private static final int teamStateLayout = R.layout.analysis_team_state_child_view;
    private static final int lineupLayout = R.layout.analysis_lineup_expand_child_view;
    private static final int injuresLayout = R.layout.analysis_injures_expand_child_view;
    private static final int teamValueLayout = R.layout.analysis_team_value_child_view;
    private static final int teamMatchFormationLayout = R.layout.analysis_team_match_formation_child_view;


    public AnalysisLineupExpandListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int position) {
        // The title layout is the default, and it is kept for headers and also for any child whose
        // section index falls outside 0 to 4.
        int itemLayout = R.layout.analysis_expand_view_group_title_item;
        if (!isSectionHeader(position)) {
            // Section index maps to a child layout as follows: 0 team state, 1 team value, 2 match
            // formation, 3 lineup, 4 injuries; moving a section means changing its index here and
            // nowhere else in this class.
            if (getSectionIndex(position) == 0) {
                itemLayout = teamStateLayout;
            } else if (getSectionIndex(position) == 1) {
                itemLayout = teamValueLayout;
            } else if (getSectionIndex(position) == 2) {
                itemLayout = teamMatchFormationLayout;
            } else if (getSectionIndex(position) == 3) {
                itemLayout = lineupLayout;
            } else if (getSectionIndex(position) == 4) {
                itemLayout = injuresLayout;
            }
        }
        return itemLayout;
    }


    @Override
    protected BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when viewType matches no case, and that null is returned as is.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case R.layout.analysis_expand_view_group_title_item:
                // Only the header holder is given the listener, so only section titles react
                // through it.
                baseViewHolder = SectionViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                ((SectionViewHolder) baseViewHolder).setSectionListener(listener);
                break;
            case teamStateLayout:
                baseViewHolder = TeamStateViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                break;
            case lineupLayout:
                baseViewHolder = lineupItemViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                break;
            case teamValueLayout:
                baseViewHolder = TeamValueViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                break;
            case injuresLayout:
                baseViewHolder = injuresItemViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                break;
            case teamMatchFormationLayout:
                baseViewHolder = matchFormationViewHolder.create(context, LayoutInflater.from(context).inflate(viewType, parent, false));
                break;
        }
        if (baseViewHolder != null) {
            // Storing the type on the holder lets onBindViewHolder choose its cast without
            // recomputing the layout for the position.
            baseViewHolder.viewType = viewType;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Switches on the type stored at creation; the item at the position must be a SectionItem
        // for headers and an AgainstDataBean for every child layout, or the cast throws
        // ClassCastException.
        switch (holder.viewType) {

            case R.layout.analysis_expand_view_group_title_item:
                BaseRecyclerAdapter.SectionItem sectionItem = (BaseRecyclerAdapter.SectionItem) items.get(position);
                ((SectionViewHolder) holder).bindSection(sectionItem);
                break;
            //球队状态
            case teamStateLayout:
                AgainstDataBean teamStateBean = (AgainstDataBean) items.get(position);
                ((TeamStateViewHolder) holder).bindData(teamStateBean);
                break;
            //赛事首发
            case lineupLayout:
                AgainstDataBean lineupBean = (AgainstDataBean) items.get(position);
                ((lineupItemViewHolder) holder).bindData(lineupBean);
                break;
            //球队身价
            case teamValueLayout:
                AgainstDataBean teamValueBean = (AgainstDataBean) items.get(position);
                ((TeamValueViewHolder) holder).bindData(teamValueBean);
                break;
            case injuresLayout:
                AgainstDataBean props = (AgainstDataBean) items.get(position);
                ((injuresItemViewHolder) holder).bindData(props);
                break;
            case teamMatchFormationLayout:
                AgainstDataBean formation = (AgainstDataBean) items.get(position);
                ((matchFormationViewHolder) holder).bindData(formation);
                break;
        }

    }

    // 球队状态
    static class TeamStateViewHolder extends BaseViewHolder {
        @BindView(R.id.homeValue)
        TextView homeValue;
        @BindView(R.id.guestValue)
        TextView guestValue;
        @BindView(R.id.homeAge)
        TextView homeAge;
        @BindView(R.id.guestAge)
        TextView guestAge;
        @BindView(R.id.homeHeight)
        TextView homeHeight;
        @BindView(R.id.guestHeight)
        TextView guestHeight;

        /**
         * Each holder has a static factory mirroring its constructor, so onCreateViewHolder builds
         * every holder the same way from the inflated row.
         */
        public static TeamStateViewHolder create(Context context, View parent) {
            return new TeamStateViewHolder(context, parent);
        }

        public TeamStateViewHolder(Context context, View parent) {
            super(context, parent);
        }

        @Override
        public void bindItem(Object o) {
            // Generic entry from BaseViewHolder; the object must be an AgainstDataBean, and the
            // same holds for every child holder below.
            bindData((AgainstDataBean) o);
        }

        /**
         * Fills host and away totals, average ages and heights from the bean's LineUpInfo. Totals
         * go through formatWan, while ages and heights are shown as given. When the bean or its
         * LineUpInfo is null, no view is written.
         */
        public void bindData(AgainstDataBean bean) {
            if (bean != null) {
                LineUpInfo lineUpInfo = bean.getLineUpInfo();
                if (lineUpInfo != null) {
                    homeValue.setText(formatWan(lineUpInfo.getHostTotalValue()));
                    guestValue.setText(formatWan(lineUpInfo.getAwayTotalValue()));
                    // TextUtils.isEmpty treats both null and "" as empty, so either case shows
                    // "--".
                    homeAge.setText(TextUtils.isEmpty(lineUpInfo.getHostAverageAge()) ? "--" : lineUpInfo.getHostAverageAge());
                    guestAge.setText(TextUtils.isEmpty(lineUpInfo.getAwayAverageAge()) ? "--" : lineUpInfo.getAwayAverageAge());
                    homeHeight.setText(TextUtils.isEmpty(lineUpInfo.getHostAverageHeight()) ? "--" : lineUpInfo.getHostAverageHeight());
                    guestHeight.setText(TextUtils.isEmpty(lineUpInfo.getAwayAverageHeight()) ? "--" : lineUpInfo.getAwayAverageHeight());
                }
            }
        }
    }

    // 赛事首发
    static class lineupItemViewHolder extends BaseViewHolder {
        @BindView(R.id.lineupChildList)
        QmcListView lineupChildList;
        @BindView(R.id.noDataView)
        TextView noDataView;

        public static lineupItemViewHolder create(Context context, View parent) {
            return new lineupItemViewHolder(context, parent);
        }

        public lineupItemViewHolder(Context context, View parent) {
            super(context, parent);
        }

        @Override
        public void bindItem(Object o) {
            bindData((AgainstDataBean) o);
        }

        public void bindData(AgainstDataBean bean) {
            // Visibility is decided by the home lineup alone: a non-empty home list shows the list
            // even when the away lineup is null or empty, and both lists are handed to
            // LineupForecastAdapter as they are.
            if (bean != null && bean.getHomeLineup() != null && bean.getHomeLineup().size() != 0) {
                noDataView.setVisibility(View.GONE);
                lineupChildList.setVisibility(View.VISIBLE);
                // A new adapter is built on every bind, so the list shows only the current bean's
                // lineups.
                LineupForecastAdapter lineup = new LineupForecastAdapter(context, bean.getHomeLineup(), bean.getAwayLineup());
                lineupChildList.setAdapter(lineup);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                lineupChildList.setVisibility(View.GONE);
            }

        }
    }

    // 球队身价
    static class TeamValueViewHolder extends BaseViewHolder {
        @BindView(R.id.homeForwardAge)
        TextView homeForwardAge;
        @BindView(R.id.homeForwardValue)
        TextView homeForwardValue;
        @BindView(R.id.guestForwardAge)
        TextView guestForwardAge;
        @BindView(R.id.guestForwardValue)
        TextView guestForwardValue;
        @BindView(R.id.homeMidAge)
        TextView homeMidAge;
        @BindView(R.id.homeMidValue)
        TextView homeMidValue;
        @BindView(R.id.guestMidAge)
        TextView guestMidAge;
        @BindView(R.id.guestMidValue)
        TextView guestMidValue;
        @BindView(R.id.homeGuardAge)
        TextView homeGuardAge;
        @BindView(R.id.homeGuardValue)
        TextView homeGuardValue;
        @BindView(R.id.guestGuardAge)
        TextView guestGuardAge;
        @BindView(R.id.guestGuardValue)
        TextView guestGuardValue;
        @BindView(R.id.homeKeeperAge)
        TextView homeKeeperAge;
        @BindView(R.id.homeKeeperValue)
        TextView homeKeeperValue;
        @BindView(R.id.guestKeeperAge)
        TextView guestKeeperAge;
        @BindView(R.id.guestKeeperValue)
        TextView guestKeeperValue;

        public static TeamValueViewHolder create(Context context, View parent) {
            return new TeamValueViewHolder(context, parent);
        }

        public TeamValueViewHolder(Context context, View parent) {
            super(context, parent);
        }

        @Override
        public void bindItem(Object o) {
            bindData((AgainstDataBean) o);
        }

        /**
         * For each position group (Forward, MidF, BackGuard, GoalKeeper) and each side, shows an
         * average age as given, or "--" when blank, and an average value passed through formatWan.
         * Nothing is written when the bean or its PlayerAveInfo is null.
         */
        public void bindData(AgainstDataBean bean) {
            if (bean != null) {
                PlayerAveInfo info = bean.getDiffTypePlayerAveInfo();
                if (info != null) {
                    homeForwardAge.setText(TextUtils.isEmpty(info.getHostAveForwardAge()) ? "--" : info.getHostAveForwardAge());
                    homeForwardValue.setText(formatWan(info.getHostAveForwardValue()));
                    guestForwardAge.setText(TextUtils.isEmpty(info.getAwayAveForwardAge()) ? "--" : info.getAwayAveForwardAge());
                    guestForwardValue.setText(formatWan(info.getAwayAveForwardValue()));
                    homeMidAge.setText(TextUtils.isEmpty(info.getHostAveMidFAge()) ? "--" : info.getHostAveMidFAge());
                    homeMidValue.setText(formatWan(info.getHostAveMidFValue()));
                    guestMidAge.setText(TextUtils.isEmpty(info.getAwayAveMidFAge()) ? "--" : info.getAwayAveMidFAge());
                    guestMidValue.setText(formatWan(info.getAwayAveMidFValue()));
                    homeGuardAge.setText(TextUtils.isEmpty(info.getHostAveBackGuardAge()) ? "--" : info.getHostAveBackGuardAge());
                    homeGuardValue.setText(formatWan(info.getHostAveBackGuardValue()));
                    guestGuardAge.setText(TextUtils.isEmpty(info.getAwayAveBackGuardAge()) ? "--" : info.getAwayAveBackGuardAge());
                    guestGuardValue.setText(formatWan(info.getAwayAveBackGuardValue()));
                    homeKeeperAge.setText(TextUtils.isEmpty(info.getHostAveGoalKeeperAge()) ? "--" : info.getHostAveGoalKeeperAge());
                    homeKeeperValue.setText(formatWan(info.getHostAveGoalKeeperValue()));
                    guestKeeperAge.setText(TextUtils.isEmpty(info.getAwayAveGoalKeeperAge()) ? "--" : info.getAwayAveGoalKeeperAge());
                    guestKeeperValue.setText(formatWan(info.getAwayAveGoalKeeperValue()));
                }
            }
        }

    }


    // 伤病情况
    static class injuresItemViewHolder extends BaseViewHolder {
        @BindView(R.id.homeInjuresChildList)
        QmcListView homeInjuresChildList;
        @BindView(R.id.guestInjuresChildList)
        QmcListView guestInjuresChildList;
        @BindView(R.id.homeNoDataView)
        TextView homeNoDataView;
        @BindView(R.id.guestNoDataView)
        TextView guestNoDataView;

        public static injuresItemViewHolder create(Context context, View parent) {
            return new injuresItemViewHolder(context, parent);
        }

        public injuresItemViewHolder(Context context, View parent) {
            super(context, parent);
        }

        @Override
        public void bindItem(Object o) {
            bindData((AgainstDataBean) o);
        }

        public void bindData(AgainstDataBean bean) {
            // A null bean hides both lists; otherwise home and away are decided independently,
            // each showing its list only when its injury list is non-empty and its no-data view
            // otherwise.
            if (bean == null) {
                homeNoDataView.setVisibility(View.VISIBLE);
                guestNoDataView.setVisibility(View.VISIBLE);
                homeInjuresChildList.setVisibility(View.GONE);
                guestInjuresChildList.setVisibility(View.GONE);
            } else {

                if (bean.getHomeInjurys() != null && bean.getHomeInjurys().size() != 0) {
                    homeNoDataView.setVisibility(View.GONE);
                    homeInjuresChildList.setVisibility(View.VISIBLE);
                    // The boolean tells TeamInjuryAdapter which side it renders: true here for
                    // home, false below for away.
                    homeInjuresChildList.setAdapter(new TeamInjuryAdapter(context, bean.getHomeInjurys(), true));
                } else {
                    homeNoDataView.setVisibility(View.VISIBLE);
                    homeInjuresChildList.setVisibility(View.GONE);
                }

                if (bean.getAwayInjurys() != null && bean.getAwayInjurys().size() != 0) {
                    guestNoDataView.setVisibility(View.GONE);
                    guestInjuresChildList.setVisibility(View.VISIBLE);
                    guestInjuresChildList.setAdapter(new TeamInjuryAdapter(context, bean.getAwayInjurys(), false));
                } else {
                    guestNoDataView.setVisibility(View.VISIBLE);
                    guestInjuresChildList.setVisibility(View.GONE);
                }
            }

        }
    }


    static class matchFormationViewHolder extends BaseViewHolder {
        @BindView(R.id.contentFormationLayout)
        LinearLayout contentFormationLayout;
        @BindView(R.id.defaultView)
        TextView defaultView;
        @BindView(R.id.homeFormationStr)
        TextView homeFormation;
        @BindView(R.id.guestFormationStr)
        TextView guestFormation;
        @BindView(R.id.matchFormationLayout)
        MatchFormationLayout matchFormationLayout;

        public static matchFormationViewHolder create(Context context, View parent) {
            return new matchFormationViewHolder(context, parent);
        }

        public matchFormationViewHolder(Context context, View parent) {
            super(context, parent);
        }

        @Override
        public void bindItem(Object o) {
            bindData((AgainstDataBean) o);
        }

        public void bindData(AgainstDataBean bean) {
            // A null AgainstDataBean and a null formation message both end in the default view, by
            // different paths.
            if (bean == null) {
                defaultView.setVisibility(View.VISIBLE);
                contentFormationLayout.setVisibility(View.GONE);
            } else {
                bindFormation(bean.getFormationMessage());
            }
        }

        public void bindFormation(FormationBean bean) {
            // Shows the default view when there is no formation, when getIsOrNot is "0", or when
            // both flag getters return "0"; a single side flagged "0" still shows the content.
            // Putting the literal first in each equals keeps null getter results from throwing.
            // The single & evaluates both flag getters but yields the same truth value as &&
            // would.
            if (bean == null || "0".equals(bean.getIsOrNot()) || ("0".equals(bean.gethFormationFlag()) & "0".equals(bean.getvFormationFlag()))) {
                defaultView.setVisibility(View.VISIBLE);
                contentFormationLayout.setVisibility(View.GONE);
            } else {
                defaultView.setVisibility(View.GONE);
                contentFormationLayout.setVisibility(View.VISIBLE);
                // Blank formation strings show "--" rather than an empty label.
                homeFormation.setText(TextUtils.isEmpty(bean.getHomeFormationStr()) ? "--" : bean.getHomeFormationStr());
                guestFormation.setText(TextUtils.isEmpty(bean.getVisitFormationStr()) ? "--" : bean.getVisitFormationStr());
                // The formation layout is given the whole FormationBean, not just the two strings
                // shown above.
                matchFormationLayout.setData(bean);
            }
        }
    }


    // Expresses a value in units of ten thousand (万); "--" when empty or not a number
    private static String formatWan(String str) {
        try {
            // Null and "" both become "--", the same placeholder used for blank fields elsewhere
            // in this adapter.
            if (!TextUtils.isEmpty(str)) {
                // Strings of four characters or fewer come back unchanged and without the 万
                // suffix, e.g. "9800" stays "9800".
                if (str.length() > 4) {
                    StringBuffer strBuff = new StringBuffer(str);
                    // Inserting a point four places from the end divides by 10,000 without
                    // arithmetic: "1234567" becomes "123.4567", which HALF_UP rounds to "123万",
                    // while "1235000" gives "123.5000" and rounds up to "124万".
                    strBuff.insert(str.length() - 4, ".");
                    // Input that already holds a point or other non-digits fails here; for example
                    // "12345.6" becomes "123.45.6", BigDecimal throws NumberFormatException, and
                    // the catch returns "--".
                    str = (new BigDecimal(strBuff.toString()).setScale(0,
                            BigDecimal.ROUND_HALF_UP)).toString()
                            + "万";
                }
            } else {
                str = "--";
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure is logged and shown as the placeholder instead of the raw input.
            str = "--";
        }

        return str;
    }

}
