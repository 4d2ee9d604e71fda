/*
 * Binds a two-level expandable list of basketball matches. Each group is one day's list of
 * LqTeamsInfo, and each child row is a JcLqAgainstView that draws the match and its betting
 * options. Every row is bound with the shared selection list teamList, the lotNo, the
 * analysisShown flag and this adapter itself. Subclasses decide how checkbox changes are handled
 * and how many checkboxes a row has, while recordCheckChange turns a checkbox change into a
 * statistics event. Selection counts go to the hosting BasketBallActivity through
 * onSelectCountChanged.
 */
package app.basketball.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.lq.BasketBallActivity;
import com.briderel.activity.lottery.lq.LqBuyCallbacks;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.component.jc.QmcCheckBox;
import com.briderel.component.lq.JcLqAgainstView;
import com.briderel.component.lq.JcLqBaseAgainstView;
import com.briderel.model.LqJCAnalysisBean;
import com.briderel.model.LqTeamsInfo;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球赛事投注列表
 */
public abstract class BasketBallBaseAdapter extends BaseExpandableListAdapter implements LqBuyCallbacks.LqAdapterCallback {

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * The outer index is the group and the inner index is the child. A null inner list counts as
     * zero children, but getGroupView still reads its first element, so every group that is shown
     * must be a non-null, non-empty list.
     */
    protected List<List<LqTeamsInfo>> groups;
    //已标记的投注项
    protected List<LqTeamsInfo> teamList = new ArrayList<>();
    protected String lotNo;
    protected int[] checkBoxIds = new int[]{
            R.id.jclq_check01,
            R.id.jclq_check02,
            R.id.jclq_check03,
            R.id.jclq_check04,
            R.id.jclq_check05,
            R.id.jclq_check06
    };
    //是否彩金投注
    protected boolean goldLottery = false;
    /**
     * Set through setBuyModes together with goldLottery. When true, recordCheckChange records
     * nothing and hasSupportAward always returns false, so the award icon stays hidden.
     */
    protected boolean lotteryMoneyBuy = false;

    //是否展示所有选项的分析
    private boolean analysisShown = false;

    public BasketBallBaseAdapter(Context context, List<List<LqTeamsInfo>> groups, String lotNo) {
        super();
        this.context = context;
        this.groups = groups;
        this.lotNo = lotNo;
        this.inflater = LayoutInflater.from(this.context);
    }

    public boolean getAnalysisShown() {
        return analysisShown;
    }

    /**
     * getChildView and the award suffix read this flag at bind time, so a change only shows in
     * rows that are bound afterwards.
     */
    public void setAnalysisShown(boolean analysisShown) {
        this.analysisShown = analysisShown;
    }

    public List<LqTeamsInfo> getTeamList() {
        return teamList;
    }

    public int getTeamCount() {
        return teamList.size();
    }

    /**
     * Stores the given list itself rather than a copy; rows bound after this call are handed this
     * same list.
     */
    public void setTeamList(List<LqTeamsInfo> teamList) {
        this.teamList = teamList;
    }

    /**
     * Both flags are pushed into every row on its next bind and also decide which statistics are
     * recorded and whether award icons apply.
     */
    public void setBuyModes(boolean goldLottery, boolean lotteryMoneyBuy) {
        this.goldLottery = goldLottery;
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<LqTeamsInfo> list = groups.get(groupPosition);
        // A null group list yields null here instead of throwing, which matches getChildrenCount
        // returning 0.
        return list == null ? null : list.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<LqTeamsInfo> list = groups.get(groupPosition);
        return list == null ? 0 : list.size();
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // 获取组标题内容
        List<LqTeamsInfo> beans = groups.get(groupPosition);
        JcGroupViewHolders.GroupViewHolder viewHolder = null;
        // Inflates only when no recycled view is offered; a recycled header carries its holder in
        // its tag.
        if (convertView == null) {
            viewHolder = new JcGroupViewHolders.GroupViewHolder();
            convertView = inflater.inflate(R.layout.buy_jczq_new_item_layout, null);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.buy_jczq_title_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.buy_jc_textview);
            viewHolder.dividerView = convertView.findViewById(R.id.buy_jc_item_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JcGroupViewHolders.GroupViewHolder) convertView.getTag();
        }
        StringBuffer buffer = new StringBuffer();
        // The title joins day, week, match count and a text resource with double spaces. For
        // example, a group of 3 matches gives formatMatchDay(day) + "  " + week + "  " + "3" +
        // that text. Day and week are read only from the first match of the group.
        buffer.append(PublicMethod.formatMatchDay(beans.get(0).getDay())).append("  ")
                .append(beans.get(0).getWeek()).append("  ")
                .append(beans.size()).append(context.getString(R.string.jc_main_btn_text));
        viewHolder.titleView.setText(buffer.toString());
        // The arrow icon is set on every call because a recycled header may come from a group in
        // the other expanded state.
        if (isExpanded) {
            //展开状态
            viewHolder.iconView.setImageResource(R.drawable.buy_jczq_title_up);
        } else {
            //隐藏状态
            viewHolder.iconView.setImageResource(R.drawable.buy_jczq_title_down);

        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LqTeamsInfo info = groups.get(groupPosition).get(childPosition);
        JcGroupViewHolders.ChildViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new JcGroupViewHolders.ChildViewHolder();
            convertView = inflater.inflate(R.layout.buy_jclq_listview_item, null);
            // The root of the inflated layout must itself be a JcLqAgainstView, otherwise this
            // cast throws.
            viewHolder.againstView = (JcLqAgainstView) convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (JcGroupViewHolders.ChildViewHolder) convertView.getTag();
            // A recycled row still shows the previous match, so it is reset before the new data is
            // applied.
            viewHolder.againstView.setDefaultView();
        }
        viewHolder.againstView.setGoldLottery(goldLottery);
        viewHolder.againstView.setLotteryMoneyBuy(lotteryMoneyBuy);
        // Every row gets the same teamList and this adapter, so all rows read and report
        // selections against one shared list.
        viewHolder.againstView.initView(lotNo, teamList, info, this, analysisShown);
        viewHolder.againstView.setAnalyseLayoutStatus();
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the list itself never treats a row tap as a
        // selection.
        return false;
    }

    /**
     * 绑定子项控件
     */
    protected void bindChildViews(JcGroupViewHolders.ChildViewHolder viewHolder, View itemView) {
        // Copies the row widgets into the holder. An id missing from the item view leaves that
        // holder field null, because findViewById returns null for it.
        viewHolder.gameNumView = (TextView) itemView.findViewById(R.id.game_num);
        viewHolder.gameNameView = (TextView) itemView.findViewById(R.id.game_name);
        viewHolder.gameTimeView = (TextView) itemView.findViewById(R.id.game_time);
        viewHolder.homeTeamNameView = (TextView) itemView.findViewById(R.id.homeTeamName);
        viewHolder.guestTeamNameView = (TextView) itemView.findViewById(R.id.guestTeamName);
        //分析layout
        viewHolder.analysisLayout = (LinearLayout) itemView.findViewById(R.id.buy_jc_analysis_layout);

        viewHolder.analysisClickLayout = (LinearLayout) itemView.findViewById(R.id.analysisClickLayout);
        viewHolder.awardIcon = (ImageView) itemView.findViewById(R.id.addAwardIcon);
    }


    /**
     * Does nothing when againstView is null; otherwise lqAnalysisInfo is passed on as given.
     */
    public void showAnalysisData(JcLqBaseAgainstView againstView, LqJCAnalysisBean lqAnalysisInfo) {
        if (againstView != null) {
            againstView.setAnalysisData(lqAnalysisInfo);
        }
    }


    /**
     * 绑定加奖icon
     */
    protected void bindAwardIcon(JcGroupViewHolders.ChildViewHolder viewHolder, LqTeamsInfo info) {
        // A null or empty award string hides the icon without calling hasSupportAward.
        String supportAwards = info.getSupportAwards();
        if (TextUtils.isEmpty(supportAwards)) {
            viewHolder.awardIcon.setVisibility(View.GONE);
        } else {
            viewHolder.awardIcon.setVisibility(hasSupportAward(supportAwards) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 判断是否有当前玩法的加奖:只有非彩金投注，并且当前玩法开展加奖活动才返回true
     */
    private boolean hasSupportAward(String supportAwards) {
        // Example: with lotNo L and analysisShown false, the icon shows only when supportAwards
        // contains L_02 and neither gold nor lottery-money buying is on. With analysisShown true,
        // it looks for L_01 instead.
        return !goldLottery && !lotteryMoneyBuy && supportAwards.contains(lotNo + getAnalysisSuffix());
    }

    private String getAnalysisSuffix() {
        return !analysisShown ? "_02" : "_01";
    }

    public void onSelectCountChanged(int selectCount) {
        // The context must be a BasketBallActivity; any other non-null context makes this cast
        // throw a ClassCastException.
        if (context != null) {
            ((BasketBallActivity) context).updateTeamNum(selectCount);
        }
    }

    /**
     * 隐藏分析layout
     */
    private void hideAnalysisLayout(LinearLayout analysisLayout, LqTeamsInfo info) {
        // Also clears the flag on the model, so later binds of this match keep the layout hidden.
        analysisLayout.setVisibility(View.GONE);
        info.isShowAnalysisLayout = false;
    }

    /**
     * 设置分析layout
     */
    protected void bindAnalysisLayout(JcGroupViewHolders.ChildViewHolder viewHolder, LqTeamsInfo info) {
        //需要显示数据layout
        if (info.isShowAnalysisLayout) {
            // Fills the analysis layout from info.lqAnalysisInfo, then attaches a fresh
            // AnalysisClickListener. Its event key is the same day + teamId expression that
            // recordCheckChange uses for its statistics label.
            PublicMethod.showAnalysisLayout(context, viewHolder.analysisLayout, info.lqAnalysisInfo, info.getLeague(), info.getHomeTeam(), lotNo, "");
            //统计事件标识
            final String eventKey = info.getDay() + info.getTeamId();
            final String leagueId = info.getLeagueId();
            final String seasonId = info.getSeasonId();
            viewHolder.analysisLayout.setOnClickListener(new AnalysisClickListener(this,info,eventKey,leagueId,seasonId));
        } else {
            // Rows with the flag off are hidden explicitly because a recycled row may still show
            // another match's analysis.
            hideAnalysisLayout(viewHolder.analysisLayout, info);
        }
    }


    /**
     * 统计选项点击次数
     *
     * @param checkBox 选择框
     * @param position 选择框序号
     */
    public void recordCheckChange(QmcCheckBox checkBox, LqTeamsInfo info, int position) {
        // Lottery-money buying records no statistics at all.
        if (lotteryMoneyBuy) {
            return;
        }
        final boolean checked = checkBox.isChecked();
        final String eventKey = info.getDay() + info.getTeamId();
        // Gold buying prefixes every event name with jbp, which keeps its counts apart from normal
        // buying.
        final String prefix = goldLottery ? "jbp" : "";
        // The position picks the event name for positions 0 to 17, and any other position records
        // nothing. Example: with gold on, position 4 and the box checked, the event is
        // jbpjclq_qcdaf with the label eventKey + selected.
        switch (position) {
            case 0:
                StatisticsUtil.onEvent(context, prefix + "jclq_kes", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 1:
                StatisticsUtil.onEvent(context, prefix + "jclq_zhus", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 2:
                StatisticsUtil.onEvent(context, prefix + "jclq_rfenkes", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 3:
                StatisticsUtil.onEvent(context, prefix + "jclq_rfenzhus", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 4:
                StatisticsUtil.onEvent(context, prefix + "jclq_qcdaf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 5:
                StatisticsUtil.onEvent(context, prefix + "jclq_qcxiaof", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 6:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfckyyzwf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 7:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfckyldsf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 8:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfckysydswf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 9:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfckysldesf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 10:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfckyesydeswf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 11:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfckyeslfjys", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 12:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfczyyzwf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 13:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfczyldsf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 14:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfczysydswf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 15:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfczysldesf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 16:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfczyesydeswf", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            case 17:
                StatisticsUtil.onEvent(context, prefix + "jclq_sfczyeslfjys", eventKey + (checked ? "selected" : "cancelsed"));
                break;
            default:
                break;
        }
    }

    /**
     * 各子类处理选择框点击事件
     *
     * @param checkBox 选择框
     * @param info     选择对象
     */
    public abstract void onCheckBoxChanged(QmcCheckBox checkBox, LqTeamsInfo info);

    /**
     * 获取子类选择框数量
     */
    public abstract int getCheckBoxCount();

}
