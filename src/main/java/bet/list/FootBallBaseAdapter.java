/*
 * Base for expandable lists of bettable football matches, where each group is one list of match
 * beans headed by the first bean's day and the group size. It supplies group views, row view
 * lookup, league colours, ranks, analysis panels and check box state, and leaves getChildType,
 * refreshData and child views to subclasses. Check box taps report through a SelectionWatcher.
 * notifyOrderChanged then rebuilds the matches list from every bean's selectedStateMap and pushes
 * the count to the activity. The constructor casts the context to FootBallSingleActivity through
 * bindActivity, so that cast must hold unless a subclass overrides bindActivity.
 */
package bet.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

public abstract class FootBallBaseAdapter extends BaseExpandableListAdapter {

    protected List<List<FootBallSingleInfoBean>> groups;
    protected Context context;
    protected String playType;
    protected LayoutInflater inflater;
    /**
     * Selected matches. CheckBoxClickListener2 reads this list to enforce the limit, and
     * notifyOrderChanged refills it in place.
     */
    protected List<FootBallSingleInfoBean> matches = new ArrayList<>();
    protected FootBallSingleActivity activity;
    protected int[] checkBoxIds = new int[]{R.id.jclq_check01, R.id.jclq_check02,
            R.id.jclq_check03, R.id.jclq_check04, R.id.jclq_check05, R.id.jclq_check06,
            R.id.jclq_check07, R.id.jclq_check08, R.id.jclq_check09};
    /**
     * This is the same array object as checkBoxIds, not a copy.
     */
    protected int[] viewIds = checkBoxIds;
    /**
     * Copied from the activity's static flag once, at construction; later changes to that flag are
     * not seen here.
     */
    protected boolean leagueFilterOn = FootBallSingleActivity.leagueFilterOn;
    protected boolean lotteryMoneyBuy = false;
    private String batchCode = "";

    protected String lotteryType;

    protected boolean enabled = true;


    public FootBallBaseAdapter(Context context, List<List<FootBallSingleInfoBean>> groups, String playType) {
        this.context = context;
        this.groups = groups;
        this.playType = playType;
        inflater = LayoutInflater.from(context);
        // Runs after context is stored, because bindActivity reads it.
        bindActivity();
    }

    public String getLotteryType() {
        return lotteryType;
    }

    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public List<List<FootBallSingleInfoBean>> getGroups() {
        return groups;
    }

    public void setGroups(List<List<FootBallSingleInfoBean>> groups) {
        this.groups = groups;
    }


    public List<FootBallSingleInfoBean> getMatches() {
        return matches;
    }

    protected void bindActivity() {
        // Throws ClassCastException if the context is any other kind of activity; subclasses can
        // override this method to avoid the cast.
        activity = (FootBallSingleActivity) context;
    }


    public int matchCount() {
        return matches.size();
    }


    public void setMatches(List<FootBallSingleInfoBean> matches) {
        this.matches = matches;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<FootBallSingleInfoBean> beanList = groups.get(groupPosition);
        // A null group yields a null child instead of throwing.
        return beanList == null ? null : beanList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FootBallSingleInfoBean> beanList = groups.get(groupPosition);
        return beanList == null ? 0 : beanList.size();
    }


    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        JcGroupViewHolders.GroupViewHolder holder;
        List<FootBallSingleInfoBean> groupList = groups.get(groupPosition);
        if (convertView == null) {
            holder = new JcGroupViewHolders.GroupViewHolder();
            convertView = inflater.inflate(R.layout.buy_jczq_item_layout, null);
            holder.titleIcon = (ImageView) convertView.findViewById(R.id.buy_jczq_title_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.buy_jc_textview);
            holder.divider = convertView.findViewById(R.id.buy_jc_item_divider);
            convertView.setTag(holder);
        } else {
            holder = (JcGroupViewHolders.GroupViewHolder) convertView.getTag();
        }

        StringBuffer sbuf = new StringBuffer();
        // The title is the day, two spaces, the group size, then the string resource, e.g. a group
        // of 5 gives "<day>  5<text>". The group must be non-empty, since the day is read from its
        // first bean.
        sbuf.append(groupList.get(0).getDay()).append("  ").append(groupList.size()).append(context.getString(R.string.jc_main_btn_text));
        holder.titleText.setText(sbuf.toString());
        // The arrow icon is set from the expanded state on every bind, so a recycled header never
        // keeps a stale arrow.
        if (isExpanded) {
            holder.titleIcon.setImageResource(R.drawable.buy_jczq_title_up);
        } else {
            holder.titleIcon.setImageResource(R.drawable.buy_jczq_title_down);
        }


        return convertView;
    }


    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they cannot stay stable when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows handle taps through their own listeners; the list itself never selects a child.
        return false;
    }


    protected void bindAnalysisRow(JcGroupViewHolders.OrderItemHolder viewHolder, FootBallSingleInfoBean homeSingleBetBean) {
        // Shows the panel only when the bean is flagged; otherwise it hides the panel and clears
        // the flag.
        if (homeSingleBetBean.isShowAnalysisLayout) {
            PublicMethod.showAnalysisInfo(context, viewHolder.analysisLayout,
                    homeSingleBetBean.analysisInfo,
                    homeSingleBetBean.getLeague(),
                    homeSingleBetBean.getHomeTeam(),
                    playType, "");
            String mfKey = "";
            String teamNo = "";
            // Keys are built only when lotteryType is set: mfKey drops the type's first two
            // characters, and the team id is parsed as an int to strip leading zeros. For
            // lotteryType "AB12" and team id "007", mfKey is "12_7" and eventId is "AB12007". The
            // type then needs at least two characters, and the team id must be numeric, or
            // Integer.valueOf throws.
            if (!TextUtils.isEmpty(lotteryType)) {
                mfKey = lotteryType.substring(2, lotteryType.length());
                teamNo = homeSingleBetBean.getTeamId();
                if (!TextUtils.isEmpty(teamNo)) {
                    teamNo = String.valueOf(Integer.valueOf(teamNo));
                }
            }
            // With no lotteryType this gives just "_".
            mfKey = mfKey + "_" + teamNo;
            final String eventId = lotteryType + homeSingleBetBean.getTeamId();
            String leagueId = homeSingleBetBean.getLeagueId();
            String seasonId = homeSingleBetBean.getSeasonId();
            viewHolder.analysisLayout.setOnClickListener(new AnalysisClickListener2(this, eventId, mfKey, leagueId, seasonId));
        } else {
            hideAnalysis(viewHolder.analysisLayout, homeSingleBetBean);
        }
    }


    private void hideAnalysis(LinearLayout analysisLayout, FootBallSingleInfoBean homeSingleBetBean) {
        analysisLayout.setVisibility(View.GONE);
        // Clearing the flag keeps later binds and ItemClickListener taps in step with the hidden
        // panel.
        homeSingleBetBean.isShowAnalysisLayout = false;
    }


    protected void findRowViews(JcGroupViewHolders.OrderItemHolder viewHolder, View convertView) {
        viewHolder.gameNum = (TextView) convertView.findViewById(R.id.game_num);
        viewHolder.gameName = (TextView) convertView.findViewById(R.id.game_name);
        viewHolder.gameTime = (TextView) convertView.findViewById(R.id.game_time);
        viewHolder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
        viewHolder.guestTeamName = (TextView) convertView.findViewById(R.id.guestTeamName);

        viewHolder.analysisLayout = (LinearLayout) convertView.findViewById(R.id.buy_jc_analysis_layout);
        viewHolder.analysisClickLayout = (LinearLayout) convertView.findViewById(R.id.analysisClickLayout);


        viewHolder.homeRanking = (TextView) convertView.findViewById(R.id.homeTeamRanking);
        viewHolder.guestRanking = (TextView) convertView.findViewById(R.id.guestTeamRanking);
    }

    /**
     * Colours the league on the game-name view; bindGameNumColor does the same on the game-number
     * view, and both also bind the ranks.
     */
    protected void bindGameNameColor(JcGroupViewHolders.OrderItemHolder viewHolder, FootBallSingleInfoBean homeSingleBetBean) {
        setLeagueColor(viewHolder.gameName, homeSingleBetBean.getLeagueColor());
        bindRanks(viewHolder, homeSingleBetBean);
    }


    protected void bindGameNumColor(JcGroupViewHolders.OrderItemHolder viewHolder, FootBallSingleInfoBean homeSingleBetBean) {
        setLeagueColor(viewHolder.gameNum, homeSingleBetBean.getLeagueColor());
        bindRanks(viewHolder, homeSingleBetBean);
    }


    protected void setLeagueColor(TextView textView, String leagueColor) {
        try {
            // A blank colour falls back to gray. A string that Color.parseColor rejects throws, is
            // only logged, and leaves the previous colour.
            if (leagueColor != null && !"".equals(leagueColor.trim())) {
                textView.setTextColor(Color.parseColor(leagueColor));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.gray_little_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void bindRanks(JcGroupViewHolders.OrderItemHolder viewHolder, FootBallSingleInfoBean homeSingleBetBean) {
        try {
            if (!TextUtils.isEmpty(homeSingleBetBean.getHomeRank())) {
                // Ranks show in brackets, e.g. 3 becomes [3]; an empty rank hides its view.
                viewHolder.homeRanking.setText("[" + homeSingleBetBean.getHomeRank() + "]");
                viewHolder.homeRanking.setVisibility(View.VISIBLE);
            } else {
                viewHolder.homeRanking.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(homeSingleBetBean.getAwayRank())) {
                viewHolder.guestRanking.setText("[" + homeSingleBetBean.getAwayRank() + "]");
                viewHolder.guestRanking.setVisibility(View.VISIBLE);
            } else {
                viewHolder.guestRanking.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void bindSelectionBoxes(JcGroupViewHolders.OrderItemHolder viewHolder,
                                   FootBallSingleInfoBean homeSingleBetBean, SelectionWatcher selectionWatcher) {
        // Every box index is set on each bind, with missing keys set to unchecked, so a recycled
        // row never keeps another match's ticks. Each box gets a fresh listener tied to this bean.
        for (int i = 0; i < viewHolder.checkBoxes.length; i++) {
            if (homeSingleBetBean.selectedStateMap.containsKey(i)) {
                viewHolder.checkBoxes[i].setChecked(homeSingleBetBean.selectedStateMap.get(i));
            } else {
                viewHolder.checkBoxes[i].setChecked(false);
            }
            viewHolder.checkBoxes[i].setOnClickListener(new CheckBoxClickListener2(this, homeSingleBetBean, selectionWatcher));
        }
    }


    public void notifySelection(int team) {
        // Casts the context to FootBallSingleActivity, as bindActivity does.
        if (context != null) {
            ((FootBallSingleActivity) context).setTeamNumHint(team);
        }
    }


    public abstract int getChildType();

    public abstract void refreshData();

    // 子类与选号页用的名字
    protected void initHolder(JcGroupViewHolders.OrderItemHolder holder, View convertView) {
        findRowViews(holder, convertView);
        holder.teamView = holder.gameNum;
        holder.leagueView = holder.gameName;
        holder.timeView = holder.gameTime;
        holder.homeView = holder.homeTeamName;
        holder.guestView = holder.guestTeamName;
        holder.clickView = holder.analysisClickLayout;
    }

    protected void bindLeague(JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean bean) {
        bindGameNameColor(holder, bean);
    }

    protected void bindTeamLine(JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean bean) {
        bindGameNumColor(holder, bean);
    }

    protected void bindExtra(JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean bean) {
        bindAnalysisRow(holder, bean);
    }

    protected void bindSelection(JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean bean, SelectionWatcher watcher) {
        bindSelectionBoxes(holder, bean, watcher);
    }

    /**
     * getItems and getMatchList return the same list object as getGroups.
     */
    public List<List<FootBallSingleInfoBean>> getItems() {
        return groups;
    }

    public void setItems(List<List<FootBallSingleInfoBean>> items) {
        setGroups(items);
        // Unlike setGroups, setItems also redraws the list.
        notifyDataSetChanged();
    }

    public List<List<FootBallSingleInfoBean>> getMatchList() {
        return groups;
    }

    public List<FootBallSingleInfoBean> getSelectedList() {
        return matches;
    }

    public int getSelectedCount() {
        return matchCount();
    }

    public int getMaxSelectCount() {
        // Falls back to 10 when no activity is bound, matching the default in
        // CheckBoxClickListener2.
        return activity == null ? 10 : activity.getMaxTeamCount();
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /**
     * 勾选有变化：已选对阵（matches）按列表顺序重新收集，刷新选号页的场数提示.
     */
    public void notifyOrderChanged() {
        // Cleared in place, so any list obtained from getMatches or getSelectedList sees the
        // rebuilt contents.
        matches.clear();
        for (List<FootBallSingleInfoBean> group : groups) {
            for (FootBallSingleInfoBean bean : group) {
                // A bean counts as selected when its map has any entry, even one mapped to false.
                // groups and every inner list must be non-null here.
                if (!bean.selectedStateMap.isEmpty()) {
                    matches.add(bean);
                }
            }
        }
        // The count goes to the activity before the list redraws.
        notifySelection(matches.size());
        notifyDataSetChanged();
    }

    /**
     * Toggles the analysis panel of one row on tap.
     */
    public class ItemClickListener implements View.OnClickListener {

        FootBallSingleInfoBean bean;
        final FootBallBaseAdapter adapter = FootBallBaseAdapter.this;
        private JcGroupViewHolders.OrderItemHolder holder;

        public ItemClickListener(FootBallSingleInfoBean bean, JcGroupViewHolders.OrderItemHolder holder) {
            this.bean = bean;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // When opening, it builds mfKey and eventId the same way as bindAnalysisRow, then
            // either shows cached analysis at once or asks the activity to load it.
            if (!bean.isShowAnalysisLayout) {
                String mfKey = "";
                String teamNo = "";
                if (!TextUtils.isEmpty(lotteryType)) {
                    mfKey = lotteryType.substring(2, lotteryType.length());
                    teamNo = bean.getTeamId();
                    if (!TextUtils.isEmpty(teamNo)) {
                        teamNo = String.valueOf(Integer.valueOf(teamNo));
                    }
                }
                mfKey = mfKey + "_" + teamNo;
                final String eventId = lotteryType + bean.getTeamId();
                holder.analysisLayout.setOnClickListener(new AnalysisClickListener(this, eventId, mfKey));
                // Only the cached path sets the flag here; requestAnalysis receives the holder so
                // it can fill the panel.
                if (bean.analysisInfo != null) {
                    bean.isShowAnalysisLayout = true;
                    PublicMethod.showAnalysisInfo(context, holder.analysisLayout,
                            bean.analysisInfo,
                            bean.getLeague(),
                            bean.getHomeTeam(),
                            playType, "");
                } else if (activity != null) {
                    activity.requestAnalysis(bean, holder, "");
                }
            } else {
                hideAnalysis(holder.analysisLayout, bean);
            }
        }
    }

}
