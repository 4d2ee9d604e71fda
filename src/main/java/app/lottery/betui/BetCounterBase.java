/*
 * Shared list adapter for football pool betting screens: each row shows one match from betList
 * with three selectable outcome buttons and a collapsible analysis panel. Tapping an option writes
 * the choice into that match's TeamInfo, restyles the button, updates onClickNum and sends the new
 * selected-match count to a hosting FootBallMainActivity. Subclasses supply getBetCount, hasDan
 * and getBetText, and isBetInvalid and buildBetCode are built on them. setTeamList must be called
 * before clearSelection or any option click, since betList starts as null.
 */
package app.lottery.betui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.lottery.zc.FootBallMainActivity;
import com.briderel.model.JCAnalysisBaseDataBean;
import com.briderel.model.TeamInfo;
import com.calmelia.classroom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩选号列表（胜负彩、任九）的公共部分：一期的对阵（betList），每场胜/平/负三个选项，
 * 展开的分析；注数、是否有胆和注码由子类按玩法计算.
 */
public abstract class BetCounterBase extends BaseAdapter {

    final Context context;
    final LayoutInflater inflater;
    String lotNo = "";
    /**
     * Defaults to an empty string so the analysis strings built in getView never contain "null".
     */
    String batchCode = "";
    /**
     * Null until setTeamList is called. getCount treats null as empty, but clearSelection and the
     * option click handler expect a list.
     */
    List<TeamInfo> betList;
    /**
     * getOrderList returns this same instance, so a change made by one caller is seen by every
     * later caller.
     */
    private final List<TeamInfo> orderList = new ArrayList<TeamInfo>();

    public BetCounterBase(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /** 注数 */
    public abstract int getBetCount();

    /** 是否设了胆 */
    public abstract boolean hasDan();

    /** caseType 0 为提交的注码，其它为显示的选号文字 */
    public abstract String getBetText(int caseType);

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setTeamList(List<TeamInfo> teamList) {
        // The list is kept by reference, so selections made in rows write directly into the
        // caller's TeamInfo objects.
        this.betList = teamList;
        notifyDataSetChanged();
    }

    public List<TeamInfo> getTeamList() {
        return betList;
    }

    /** 交给订单页的对阵列表 */
    public List<TeamInfo> getOrderList() {
        return orderList;
    }

    /** 已选（至少选了一项）的场数 */
    public int getSelectedCount(List<TeamInfo> teams) {
        return countSelectedMatches(teams);
    }

    int countSelectedMatches(List<TeamInfo> teams) {
        int count = 0;
        for (TeamInfo info : teams) {
            // A match counts once, however many of its three options are chosen.
            if (info.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /** 选择凑不成一注（胜负彩有场次没选，任九不足 9 场） */
    public boolean isBetInvalid() {
        // True for any selection that gives zero bets under the subclass's counting rule.
        return getBetCount() == 0;
    }

    public String buildBetCode(int betCount) {
        // Returns an empty code when there is nothing to submit, so callers never ask getBetText
        // to format an invalid selection.
        return betCount > 0 ? getBetText(0) : "";
    }

    public void clearSelection() {
        // Each TeamInfo is cleared in place, then a single redraw refreshes all visible rows.
        for (TeamInfo info : betList) {
            info.clear();
        }
        notifyDataSetChanged();
    }

    /** 选项的选中样式 */
    void updateOptionView(TextView view, boolean selected, TeamInfo info) {
        // The click handler reads the view's selected flag to decide the new state, so this flag
        // has to be set together with the colors.
        view.setSelected(selected);
        view.setBackgroundColor(context.getResources().getColor(selected ? R.color.zc_option_selected_bg : R.color.white));
        view.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.zc_option_text));
    }

    /** 选中加一、取消减一，记在本场的 onClickNum */
    protected void adjustClickCount(boolean isSelected, TeamInfo info, int teamCount) {
        // Adds 1 on select and subtracts 1 on deselect, so turning one option on and then off
        // leaves the count unchanged.
        info.onClickNum += isSelected ? 1 : -1;
    }

    @Override
    public int getCount() {
        return betList == null ? 0 : betList.size();
    }

    @Override
    public Object getItem(int position) {
        return betList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Views are inflated and looked up once for each new row; recycled rows reuse the Holder
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.buy_zc_list_item, null);
            holder = new Holder();
            holder.this$0 = this;
            holder.matchInfo = (TextView) convertView.findViewById(R.id.zcMatchInfo);
            holder.teams = (TextView) convertView.findViewById(R.id.zcTeams);
            holder.options[0] = (TextView) convertView.findViewById(R.id.homeLayout);
            holder.options[1] = (TextView) convertView.findViewById(R.id.vsLayout);
            holder.options[2] = (TextView) convertView.findViewById(R.id.guestLayout);
            holder.analysisBtn = (TextView) convertView.findViewById(R.id.zcAnalysisBtn);
            holder.analysisLayout = (LinearLayout) convertView.findViewById(R.id.zcAnalysisLayout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every field is set again below because a recycled row still holds the previous match's
        // text, state and listeners.
        final TeamInfo info = betList.get(position);
        holder.bean = info;
        holder.matchInfo.setText(info.getTeamId() + "  " + info.getLeague() + "  " + info.getMatchTime());
        holder.teams.setText(info.getHomeTeam() + "  VS  " + info.getGuestTeam());
        String[] names = {"胜 ", "平 ", "负 "};
        String[] odds = {info.getHomeWinAvgOuPei(), info.getStandoffAvgOuPei(), info.getGuestWinAvgOuPei()};
        // Indexes 0, 1 and 2 line up with names, odds and the setWin, setLevel and setFail
        // branches in the click handler.
        boolean[] states = {info.isWin(), info.isLevel(), info.isFail()};
        for (int i = 0; i < 3; i++) {
            final int option = i;
            holder.options[i].setText(names[i] + odds[i]);
            updateOptionView(holder.options[i], states[i], info);
            holder.options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of the button's current selected flag, which
                    // updateOptionView keeps in step with the TeamInfo.
                    boolean selected = !v.isSelected();
                    if (option == 0) {
                        info.setWin(selected);
                    } else if (option == 1) {
                        info.setLevel(selected);
                    } else {
                        info.setFail(selected);
                    }
                    updateOptionView((TextView) v, selected, info);
                    // The count runs after the TeamInfo flag is written, so it includes this
                    // click.
                    adjustClickCount(selected, info, countSelectedMatches(betList));
                    // Hosts other than FootBallMainActivity do not get the summary update.
                    if (context instanceof FootBallMainActivity) {
                        ((FootBallMainActivity) context).updateBetSummary(getSelectedCount(betList));
                    }
                }
            });
        }
        // Both the event string and the key are built by joining batchCode and the match id; with
        // an empty batchCode only the fixed prefix or separator and the id remain.
        String event = "20" + batchCode + info.getTeamId();
        holder.analysisLayout.setOnClickListener(new AnalysisLaunchListener(holder, event, batchCode + "_" + info.getTeamId()));
        holder.analysisBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded flag lives in TeamInfo, not in the view, so an open panel survives
                // recycling and is restored by the check at the end of getView.
                info.isShowAnalysis = !info.isShowAnalysis;
                if (!info.isShowAnalysis) {
                    holder.analysisLayout.setVisibility(View.GONE);
                } else if (info.analysisInfo != null) {
                    showAnalysis(holder.analysisLayout, info);
                } else if (context instanceof FootBallMainActivity) {
                    ((FootBallMainActivity) context).requestTeamAnalysis(info, holder.analysisLayout,
                            FootBallMainActivity.ANALYSIS_DATA_TAG);
                }
            }
        });
        // Panel visibility is set on every bind, since a recycled layout may still be visible from
        // another match.
        if (info.isShowAnalysis && info.analysisInfo != null) {
            showAnalysis(holder.analysisLayout, info);
        } else {
            holder.analysisLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 在展开的分析面板里显示交锋、近期战绩和平均欧赔；点面板打开完整分析页.
     */
    public void showAnalysis(LinearLayout analysisLayout, TeamInfo info) {
        JCAnalysisBaseDataBean data = info.analysisInfo;
        // Returns without changes when data is missing or the row was collapsed before the call,
        // for example a load that finishes after the user closed the panel.
        if (data == null || !info.isShowAnalysis) {
            return;
        }
        TextView text = (TextView) analysisLayout.findViewById(R.id.zcAnalysisText);
        text.setText("交锋" + data.getClashMatchCount() + "场 " + data.getClashWinCount() + "胜" + data.getClashLevelCount()
                + "平" + data.getClashLoseCount() + "负\n主队近况 " + data.getHomeWinCount() + "胜" + data.getHomeLevelCount()
                + "平" + data.getHomeLoseCount() + "负  客队近况 " + data.getGuestWinCount() + "胜" + data.getGuestLevelCount()
                + "平" + data.getGuestLoseCount() + "负\n平均欧赔 " + data.getWinOdds() + " " + data.getLevelOdds() + " "
                + data.getLoseOdds() + "  详细分析>");
        analysisLayout.setVisibility(View.VISIBLE);
    }

    /** 选号列表一行 */
    static class Holder {
        BetCounterBase this$0;
        TeamInfo bean;
        TextView matchInfo;
        TextView teams;
        /**
         * The buttons are in index order home win, draw, away win, matching the arrays in getView.
         */
        final TextView[] options = new TextView[3];
        TextView analysisBtn;
        LinearLayout analysisLayout;
    }
}
