/*
 * Lays out a flat list of lottery entries as grid rows of three cells, binding icon, name,
 * description and one status badge per cell from the hall info held by the lottery manager. An
 * entry whose lottery number is a key of expandedStates opens a pulldown area under its row,
 * filled with a cached per-number sub-grid adapter; any other entry launches its screen through
 * openLottery. getView and the three click handlers share expandedStates, positionMap and
 * pulldownAdapters, so a click changes state that later rebinds read back. Opening one entry's
 * pulldown collapses another open entry found in the same row.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.calmelia.classroom.R;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.component.QmcGridView;
import com.briderel.constants.AppConstants;
import com.briderel.constants.LotteryCodeConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.constants.LotteryConstants2;
import com.briderel.model.LotteryHallInfo;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;

import toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主界面彩种列表adapter，每行展示三个彩种
 */
@Singleton
public class LotteryGridAdapter extends BaseAdapter {

    /**
     * Built from context on the first getView call and reused afterwards, including by
     * bindPulldown.
     */
    private LayoutInflater inflater;
    /**
     * Flat list of entries; each map is read for the keys lotno, imageRes (parsed as an int
     * resource id), textRes and className. Row r shows entries 3r, 3r+1 and 3r+2.
     */
    private List<Map<String, String>> items;
    private final int loginRequestCode = 1004;//登录的请求码
    @Inject
    private Context context;
    @Inject
    private PublicMethod publicMethod;
    @Inject
    private LotteryManager lotteryManager;
    @Inject
    private UserSessionStore userUtils;

    /**
     * A lottery number present as a key marks an entry that opens a pulldown instead of a screen;
     * the value is true while that pulldown is open. Only keys already present are toggled here.
     */
    private Map<String, Boolean> expandedStates = new HashMap<String, Boolean>();// 记住彩种的按钮是否展开状态
    /**
     * Row index each tracked lottery number was last bound to; the click handlers compare these
     * values to find other entries in the same row. getView only refreshes keys already present.
     */
    private Map<String, Integer> positionMap = new HashMap<String, Integer>();// 记住彩种点击的位置
    /**
     * Sub-grid adapter per lottery number, built once by bindPulldown and reused on every later
     * expand until clearPulldownCache empties it.
     */
    private Map<String, LotteryHallAdapter> pulldownAdapters = new HashMap<String, LotteryHallAdapter>();// 记住彩种下拉区域的adapter

    public LotteryGridAdapter() {
        super();
    }

    /**
     * Stored as given; a null list makes getCount report no rows, so getView is never asked to
     * bind one.
     */
    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }

    /**
     * Replaces the context used for resources, toasts and launches; an inflater already built
     * keeps the earlier context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Rows are the entry count divided by three, rounded up: 7 entries give 7 / 3 + 1 = 3 rows, 6
     * give 2, and a null list gives 0.
     */
    public int getCount() {
        return null == items ? 0 : (items.size() % 3 == 0 ? items.size() / 3 : items.size() / 3 + 1);
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Binds row position to entries position * 3 through position * 3 + 2, settles the shared
     * pulldown for each tracked entry, attaches per-cell click listeners, then hides cells that
     * fall past the end of the list.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        String sLotNo, sLotNo2, sLotNo3;

        // A new row view is inflated and its child views cached in a holder stored as the tag; a
        // recycled view gets its holder back from the tag, so every visible state below has to be
        // set again on each bind.
        if (null == convertView) {
            holder = new ItemViewHolder();
            if (null == inflater) {
                inflater = LayoutInflater.from(context);
            }

            convertView = inflater.inflate(R.layout.lottery_new_item_layout, null);

            holder.leftIcon = (ImageView) convertView.findViewById(R.id.lotteryIconLeft);
            holder.leftName = (TextView) convertView.findViewById(R.id.lotteryNameLeft);
            holder.leftDescription = (TextView) convertView.findViewById(R.id.lotteryDescriptionLeft);
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.leftLotteryLayout);
            holder.leftSaleState = (ImageView) convertView.findViewById(R.id.lotterySaleStateLeft);
            holder.leftOpenPrize = (ImageView) convertView.findViewById(R.id.todayOpenPrizeLeft);

            holder.midIcon = (ImageView) convertView.findViewById(R.id.lotteryIconMid);
            holder.midName = (TextView) convertView.findViewById(R.id.lotteryNameMid);
            holder.midDescription = (TextView) convertView.findViewById(R.id.lotteryDescriptionMid);
            holder.midLayout = (RelativeLayout) convertView.findViewById(R.id.midLotteryLayout);
            holder.midSaleState = (ImageView) convertView.findViewById(R.id.lotterySaleStateMid);
            holder.midOpenPrize = (ImageView) convertView.findViewById(R.id.todayOpenPrizeMid);

            holder.rightIcon = (ImageView) convertView.findViewById(R.id.lotteryIconRight);
            holder.rightName = (TextView) convertView.findViewById(R.id.lotteryNameRight);
            holder.rightDescription = (TextView) convertView.findViewById(R.id.lotteryDescriptionRight);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rightLotteryLayout);
            holder.rightSaleState = (ImageView) convertView.findViewById(R.id.lotterySaleStateRight);
            holder.rightOpenPrize = (ImageView) convertView.findViewById(R.id.todayOpenPrizeRight);

            //下拉区域
            holder.pulldownLayout = (LinearLayout) convertView.findViewById(R.id.pulldownLayout);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // The left cell always exists, because getCount only yields rows whose first index 3r is
        // inside the list.
        sLotNo = items.get(position * 3).get("lotno");

        LotteryHallInfo info = findHallInfo(sLotNo);

        // 如果位置发生变化，则需要调整下拉区域的显示与隐藏
        if (positionMap.containsKey(sLotNo)) {//如果位置记录过
            positionMap.put(sLotNo, position);//刷新位置
            refreshPulldownVisibility(holder.pulldownLayout, info, sLotNo, sLotNo, 0);
        } else {
            holder.pulldownLayout.setVisibility(View.GONE);
            if (0 != holder.pulldownLayout.getChildCount()) {
                holder.pulldownLayout.removeAllViews();
            }
        }

        //彩种左
        int imageResLeft = Integer.parseInt(items.get(position * 3).get("imageRes"));


        holder.leftIcon.setImageResource(imageResLeft);
        holder.leftName.setText(items.get(position * 3).get("textRes"));

        bindDescription(info, holder.leftDescription);
        bindTagBadge(info, holder.leftOpenPrize);
        // A new listener is made on every bind so it carries this bind's hall info, lottery number
        // and row rather than those of the row the recycled view showed before.
        holder.leftLayout.setOnClickListener(new LeftItemClickListener(this, info, holder, sLotNo, position));

        if ((position * 3 + 1) < items.size()) {
            //彩种中
            sLotNo2 = items.get(position * 3 + 1).get("lotno");
            LotteryHallInfo info2 = findHallInfo(sLotNo2);
            // A tracked middle entry passes the left entry's number, so refreshPulldownVisibility
            // can keep a pulldown the left entry has open.
            if (positionMap.containsKey(sLotNo2)) {//如果位置记录过
                positionMap.put(sLotNo2, position);//刷新位置
                refreshPulldownVisibility(holder.pulldownLayout, info2, sLotNo2, sLotNo, 1);
            }
            else {
                // True when the left entry is tracked and collapsed while the middle one is not in
                // expandedStates, so a collapsed left entry does not keep the pulldown.
                boolean isLeftItemClicked = (expandedStates.containsKey(sLotNo) && !expandedStates.containsKey(sLotNo2) && expandedStates.get(sLotNo) == false) ? true : false;//判断左侧的是否被点击了
                // The pulldown is cleared only if no open left entry could own it. Example: left A
                // with A=true and middle B untracked gives isLeftItemClicked false, both tests
                // fail, and A's open pulldown stays visible.
                if((!expandedStates.containsKey(sLotNo)) || (expandedStates.containsKey(sLotNo) && isLeftItemClicked)) {
                    holder.pulldownLayout.setVisibility(View.GONE);
                    if (0 != holder.pulldownLayout.getChildCount()) {
                        holder.pulldownLayout.removeAllViews();
                    }
                }
            }

            int imageResMid = Integer.parseInt(items.get(position * 3 + 1).get("imageRes"));

            holder.midIcon.setImageResource(imageResMid);
            holder.midName.setText(items.get(position * 3 + 1).get("textRes"));

            bindDescription(info2, holder.midDescription);
            bindTagBadge(info2, holder.midOpenPrize);
            holder.midLayout.setOnClickListener(new MidItemClickListener(this, info2, holder, sLotNo2, position));
            if ((position * 3 + 2) < items.size()) {
                //彩种右
                sLotNo3 = items.get(position * 3 + 2).get("lotno");
                LotteryHallInfo info3 = findHallInfo(sLotNo3);
                if (positionMap.containsKey(sLotNo3)) {//如果位置记录过
                    positionMap.put(sLotNo3, position);//刷新位置
                    // The right entry passes the middle entry's number as the neighbour whose open
                    // pulldown must be kept.
                    refreshPulldownVisibility(holder.pulldownLayout, info3, sLotNo3, sLotNo2, 2);
                }
                else {
                    boolean isLeftItemClicked = (expandedStates.containsKey(sLotNo) && !expandedStates.containsKey(sLotNo3) && expandedStates.get(sLotNo) == false) ? true : false;//判断左侧的是否被点击了
                    boolean isMidItemClicked = (expandedStates.containsKey(sLotNo2) && !expandedStates.containsKey(sLotNo3) && expandedStates.get(sLotNo2) == false) ? true : false;//判断中间的是否被点击了
                    // Clear the pulldown unless the left or middle entry is tracked and still
                    // open; an untracked or collapsed neighbour cannot own it.
                    if((!expandedStates.containsKey(sLotNo) && !expandedStates.containsKey(sLotNo2))
                            || (expandedStates.containsKey(sLotNo) && isLeftItemClicked)
                            || (expandedStates.containsKey(sLotNo2) && isMidItemClicked)) {
                        holder.pulldownLayout.setVisibility(View.GONE);
                        if (0 != holder.pulldownLayout.getChildCount()) {
                            holder.pulldownLayout.removeAllViews();
                        }
                    }
                }

                int imageResRight = Integer.parseInt(items.get(position * 3 + 2).get("imageRes"));

                holder.rightIcon.setImageResource(imageResRight);
                holder.rightName.setText(items.get(position * 3 + 2).get("textRes"));

                bindDescription(info3, holder.rightDescription);
                bindTagBadge(info3, holder.rightOpenPrize);
                holder.rightLayout.setOnClickListener(new RightItemClickListener(this, info3, holder, sLotNo3, position));
            }
        }

        // Cells past the end of a short last row are hidden and lose their listeners; other rows
        // restore visibility because a recycled view may come from such a row. Example: 8 entries
        // put indices 6 and 7 in row 2, and 8 >= 8 hides only the right cell; with 7 entries 7 >=
        // 7 hides both.
        if (0 != items.size() % 3) {
            if ((position * 3 + 1) >= items.size()) {
                holder.midLayout.setOnClickListener(null);
                holder.midIcon.setVisibility(View.INVISIBLE);
                holder.midName.setVisibility(View.INVISIBLE);
                holder.midDescription.setVisibility(View.INVISIBLE);
                holder.midOpenPrize.setVisibility(View.INVISIBLE);
                holder.midSaleState.setVisibility(View.INVISIBLE);

                holder.rightLayout.setOnClickListener(null);
                holder.rightIcon.setVisibility(View.INVISIBLE);
                holder.rightName.setVisibility(View.INVISIBLE);
                holder.rightDescription.setVisibility(View.INVISIBLE);
                holder.rightOpenPrize.setVisibility(View.INVISIBLE);
                holder.rightSaleState.setVisibility(View.INVISIBLE);
            } else if ((position * 3 + 2) >= items.size()) {
                holder.rightLayout.setOnClickListener(null);
                holder.rightIcon.setVisibility(View.INVISIBLE);
                holder.rightName.setVisibility(View.INVISIBLE);
                holder.rightDescription.setVisibility(View.INVISIBLE);
                holder.rightOpenPrize.setVisibility(View.INVISIBLE);
                holder.rightSaleState.setVisibility(View.INVISIBLE);

                holder.midIcon.setVisibility(View.VISIBLE);
                holder.midName.setVisibility(View.VISIBLE);
                holder.midDescription.setVisibility(View.VISIBLE);
            } else {
                holder.midIcon.setVisibility(View.VISIBLE);
                holder.midName.setVisibility(View.VISIBLE);
                holder.midDescription.setVisibility(View.VISIBLE);

                holder.rightIcon.setVisibility(View.VISIBLE);
                holder.rightName.setVisibility(View.VISIBLE);
                holder.rightDescription.setVisibility(View.VISIBLE);
            }
        } else {
            // Only icon, name and description are restored here; the badge view's visibility is
            // set by bindTagBadge during the bind above.
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.rightName.setVisibility(View.VISIBLE);
            holder.rightDescription.setVisibility(View.VISIBLE);

            holder.midIcon.setVisibility(View.VISIBLE);
            holder.midName.setVisibility(View.VISIBLE);
            holder.midDescription.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * A tracked entry toggles its pulldown, first closing another open entry of the same row; an
     * untracked one opens its screen via openLottery with flat index position * 3. The statistics
     * event is recorded in both cases, even when openLottery stops early, and any exception is
     * printed and swallowed.
     */
    final void handleLeftItemClick(LotteryHallInfo info, LinearLayout pulldownLayout, String lotNoOne, int position) {
        try {
            if (expandedStates.containsKey(lotNoOne)) {//显示与隐藏下拉区域
                Map<String, LotteryHallInfo> seriesMap = null;
                if (info != null) {
                    // Sub-grid entries come from the hall info under this number's series key;
                    // without hall info the sub-grid is built from null.
                    seriesMap = info.getSeriesMap(lotteryManager.seriesKeyMap.get(lotNoOne));
                }
                // Flipping first means showPulldown below binds when the entry was closed and only
                // hides when it was open.
                expandedStates.put(lotNoOne, !expandedStates.get(lotNoOne));// 切换

                //判断另外两个彩种的详细内容如果打开了也需要关闭
                String otherLotNo = "";
                boolean isOther = false;
                // Scans every tracked number for one bound to the same row and currently open; the
                // first match found is taken.
                for (String other : positionMap.keySet()) {
                    if (!lotNoOne.equals(other)) {
                        if (positionMap.get(other) == positionMap.get(lotNoOne)) {//在同一行中
                            if (expandedStates.get(other)) {//展开状态，需要关闭
                                otherLotNo = other;
                                isOther = true;
                                break;
                            }
                        }
                    }
                }
                // Clearing the shared area removes the neighbour's sub-grid, so bindPulldown
                // re-inflates the layout for this entry, and the neighbour is marked closed.
                if (isOther) {//判断另外两个是否有展开了的
                    hidePulldown(pulldownLayout);//隐藏当前
                    expandedStates.put(otherLotNo, !expandedStates.get(otherLotNo));
                }

                // Background index 0 selects the left-column pulldown drawable.
                showPulldown(pulldownLayout, seriesMap, lotteryManager.seriesKeyMap.get(lotNoOne), lotteryManager.seriesSettingKeyMap.get(lotNoOne), lotNoOne, 0);
            } else {//不在这些子彩种中，直接跳转
                openLottery(position * 3, info);
            }

            // The event code is looked up by the entry's lotno in
            // LotteryCodeConstants.eventCodeMap.
            StatisticsUtil.recordEvent(context, LotteryCodeConstants.eventCodeMap.get(items.get(position * 3).get("lotno")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as handleLeftItemClick for the middle cell, with flat index position * 3 + 1 and
     * pulldown background index 1.
     */
    final void handleMidItemClick(LotteryHallInfo info, LinearLayout pulldownLayout, String lotNoTwo, int position) {
        try {
            if (expandedStates.containsKey(lotNoTwo)) {//显示与隐藏下拉区域
                Map<String, LotteryHallInfo> seriesMap = null;
                if (info != null) {
                    seriesMap = info.getSeriesMap(lotteryManager.seriesKeyMap.get(lotNoTwo));
                }
                expandedStates.put(lotNoTwo, !expandedStates.get(lotNoTwo));// 切换
                //判断另外两个彩种的详细内容如果打开了也需要关闭
                boolean isOther = false;
                String otherLotNo = "";
                for (String other : positionMap.keySet()) {
                    if (!lotNoTwo.equals(other)) {
                        if (positionMap.get(other) == positionMap.get(lotNoTwo)) {//在同一行中
                            if (expandedStates.get(other)) {//展开状态，需要关闭
                                otherLotNo = other;
                                isOther = true;
                                break;
                            }
                        }
                    }
                }
                if (isOther) {//判断另外两个是否有展开了的
                    hidePulldown(pulldownLayout);//隐藏当前
                    expandedStates.put(otherLotNo, !expandedStates.get(otherLotNo));
                }
                showPulldown(pulldownLayout, seriesMap, lotteryManager.seriesKeyMap.get(lotNoTwo), lotteryManager.seriesSettingKeyMap.get(lotNoTwo), lotNoTwo, 1);
            } else {
                openLottery(position * 3 + 1, info);
            }

            StatisticsUtil.recordEvent(context, LotteryCodeConstants.eventCodeMap.get(items.get(position * 3 + 1).get("lotno")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as handleLeftItemClick for the right cell, with flat index position * 3 + 2 and
     * pulldown background index 2.
     */
    final void handleRightItemClick(LotteryHallInfo info, LinearLayout pulldownLayout, String lotNoThree, int position) {
        try {
            if (expandedStates.containsKey(lotNoThree)) {//显示与隐藏下拉区域
                Map<String, LotteryHallInfo> seriesMap = null;
                if (info != null) {
                    seriesMap = info.getSeriesMap(lotteryManager.seriesKeyMap.get(lotNoThree));
                }
                expandedStates.put(lotNoThree, !expandedStates.get(lotNoThree));// 切换
                //判断另外两个彩种的详细内容如果打开了也需要关闭
                boolean isOther = false;
                String otherLotNo = "";
                for (String other : positionMap.keySet()) {
                    if (!lotNoThree.equals(other)) {
                        if (positionMap.get(other) == positionMap.get(lotNoThree)) {//在同一行中
                            if (expandedStates.get(other)) {//展开状态，需要关闭
                                otherLotNo = other;
                                isOther = true;
                                break;
                            }
                        }
                    }
                }
                if (isOther) {//判断另外两个是否有展开了的
                    hidePulldown(pulldownLayout);//隐藏当前
                    expandedStates.put(otherLotNo, !expandedStates.get(otherLotNo));
                }

                showPulldown(pulldownLayout, seriesMap, lotteryManager.seriesKeyMap.get(lotNoThree), lotteryManager.seriesSettingKeyMap.get(lotNoThree), lotNoThree, 2);
            } else {
                openLottery(position * 3 + 2, info);
            }

            StatisticsUtil.recordEvent(context, LotteryCodeConstants.eventCodeMap.get(items.get(position * 3 + 2).get("lotno")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies a tracked entry's pulldown state during getView: an open entry is rebound at its
     * column index; a closed one clears a visible pulldown unless the neighbour named by
     * otherLotNo is bound to the same row and open. For the left cell otherLotNo equals lotNo, so
     * no neighbour is checked. Exceptions are printed and not rethrown.
     */
    private void refreshPulldownVisibility(LinearLayout pulldownLayout, LotteryHallInfo hallInfo, String lotNo, String otherLotNo, int locationIndex) {
        try {
            if (expandedStates.containsKey(lotNo) && expandedStates.get(lotNo)) {
                if (hallInfo == null) {
                    bindPulldown(pulldownLayout, null, lotteryManager.seriesKeyMap.get(lotNo), lotteryManager.seriesSettingKeyMap.get(lotNo), lotNo, locationIndex);
                } else {
                    bindPulldown(pulldownLayout, hallInfo.getSeriesMap(lotteryManager.seriesKeyMap.get(lotNo)), lotteryManager.seriesKeyMap.get(lotNo), lotteryManager.seriesSettingKeyMap.get(lotNo), lotNo, locationIndex);
                }
            } else {
                // A visible pulldown is a candidate for clearing when the list holds a single
                // entry, or when this entry is tracked and closed.
                if ((items.size() == 1 && pulldownLayout.getVisibility() == View.VISIBLE)
                        || (pulldownLayout.getVisibility() == View.VISIBLE
                        && expandedStates.containsKey(lotNo) && !expandedStates.get(lotNo))) {//如果item数为1的情况下，移除下拉区域
                    boolean isOther = false;
                    if (!otherLotNo.equals(lotNo)) {//判断另外两个彩种的详细内容如果打开了也需要关闭
                        if (positionMap.get(lotNo) == positionMap.get(otherLotNo)) {//在同一行中
                            if (expandedStates.get(otherLotNo)) {//展开状态，需要关闭
                                isOther = true;
                            }
                        }
                    }

                    if (!isOther) {//判断另外两个没有没有展开了的
                        pulldownLayout.setVisibility(View.GONE);
                        if (0 != pulldownLayout.getChildCount()) {
                            pulldownLayout.removeAllViews();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 隐藏下拉区域 */
    private void hidePulldown(LinearLayout pulldownLayout) {
        // Removing the children as well as hiding means the next bindPulldown inflates a fresh
        // pulldown layout.
        pulldownLayout.setVisibility(View.GONE);
        if (0 != pulldownLayout.getChildCount()) {
            pulldownLayout.removeAllViews();
        }
    }

    private void showPulldown(LinearLayout pulldownLayout, Map<String, LotteryHallInfo> hallInfos, Map<String, String> iconMap, String pullDowntitle, String lotNo, int locationIndex) {
        // Unlike hidePulldown, the closed case only hides the area and keeps its children, so
        // reopening reuses the inflated layout.
        if (expandedStates.containsKey(lotNo) && expandedStates.get(lotNo)) {
            bindPulldown(pulldownLayout, hallInfos, iconMap, pullDowntitle, lotNo, locationIndex);
        } else {
            pulldownLayout.setVisibility(View.GONE);// 隐藏
        }
    }

    /**
     * Inflates the pulldown layout only into an empty area, picks the left, centre or right
     * background from locationIndex (any other value keeps the current one), sets the grid's
     * adapter and shows the area. It uses the inflater getView creates.
     */
    private void bindPulldown(LinearLayout pulldownLayout, Map<String, LotteryHallInfo> hallInfos, Map<String, String> iconMap, String pullDowntitle, String lotNo, int locationIndex) {
        if (0 == pulldownLayout.getChildCount()) {
            pulldownLayout.addView(inflater.inflate(R.layout.lottery_pulldown_layout, null));
        }

        if (locationIndex == 0) {
            pulldownLayout.setBackgroundResource(R.drawable.lottery_pulldown_left);
        } else if (locationIndex == 1) {
            pulldownLayout.setBackgroundResource(R.drawable.lottery_pulldown_center);
        } else if (locationIndex == 2) {
            pulldownLayout.setBackgroundResource(R.drawable.lottery_pulldown_right);
        }

        QmcGridView gridView = (QmcGridView) pulldownLayout
                .findViewById(R.id.pullDownGridView);

        // A cached adapter wins over the hallInfos, iconMap and title passed in, so fresh hall
        // data only appears after clearPulldownCache.
        if (pulldownAdapters.containsKey(lotNo) && pulldownAdapters.get(lotNo) != null) {
            gridView.setAdapter(pulldownAdapters.get(lotNo));
        } else {
            LotteryHallAdapter hallAdapter = new LotteryHallAdapter(
                    hallInfos, iconMap, lotteryManager, context, pullDowntitle);
            gridView.setAdapter(hallAdapter);
            pulldownAdapters.put(lotNo, hallAdapter);
        }
        pulldownLayout.setVisibility(View.VISIBLE);
    }

    /** 开始彩种 */
    private void openLottery(int position, LotteryHallInfo hallInfo) {
        // position is a flat index into items. Sale state "2" stops the launch with a toast; a
        // null hall info skips that check.
        if (hallInfo != null) {
            if ("2".equals(hallInfo.getSaleState())) {
                ToastUtils.show(context, "该彩种目前暂时停售");
                return;
            }
        }
        // Extras depend on the lottery number; the coupon entry also needs a logged-in user, and
        // otherwise starts login with request code 1004 and returns without launching.
        Intent intent = new Intent();

        //竞足单关
        if ("jzdg".equals(items.get(position).get("lotno"))) {
            intent.putExtra("isDanGuan", true);
        } else if ("5006".equals(items.get(position).get("lotno"))) {
            intent.putExtra("isSFGGPlay", true);
        } else if ("coupon".equals(items.get(position).get("lotno"))) {//优惠券

            if (ensureLoggedIn(position, loginRequestCode)) return;

            intent.putExtra("linkUrl", AppConstants.youhuiUrl);
            intent.putExtra("actionTitle", "我的优惠券");
            intent.putExtra("couponSign", "1");
            intent.putExtra("showSign", true);
        }

        // The target screen is the class named by the entry's className; the statistics key comes
        // from LotteryConstants2.statisticsKeyMap for the same lotno.
        intent.setClassName(context, items.get(position).get("className"));
        String key = LotteryConstants2.statisticsKeyMap.get(items.get(position).get("lotno"));
        StatisticsUtil2.recordLottery(context, key);

        // The adddelButton entry is launched for result with request code 1000 only when the
        // context is a BuyActivity; in any other context nothing is started. Every other entry
        // uses startActivity.
        if ("adddelButton".equals(items.get(position).get("lotno"))) {
            try {
                if (context instanceof BuyActivity) {
                    ((BuyActivity) context).startActivityForResult(intent, 1000);
                    StatisticsUtil.recordEvent(context, "sygc_gxhsz");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Starts the login screen through the hosting BuyActivity, so the result returns there under
     * requestCode.
     */
    private void openLoginForResult(int requestCode) {
        // 跳转到登录Activity
        Intent intent = new Intent(context, UserLoginActivity.class);
        ((BuyActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when the user is not logged in and login has been launched, telling the caller
     * to stop; false lets it continue.
     */
    private boolean ensureLoggedIn(int position, int loginRequestCode) {
        boolean needLogin = false;
        if (!userUtils.isLoggedIn()) {
            needLogin = true;
            openLoginForResult(loginRequestCode);
        }
        return needLogin;
    }

    /**
     * Returns null when the manager has no hall map or no entry for lotNo; the bind helpers treat
     * null as no data.
     */
    private LotteryHallInfo findHallInfo(String lotNo) {
        if (lotteryManager.hallInfoMap != null && lotteryManager.hallInfoMap.containsKey(lotNo))
            return lotteryManager.hallInfoMap.get(lotNo);
        return null;
    }

    /**
     * Shows the hall description, highlighted with white text when bottomcolour is "1" and
     * transparent with gray text otherwise. Without hall info the text and background are cleared
     * but the text colour stays as set before. Exceptions are printed.
     */
    private void bindDescription(LotteryHallInfo hallInfo, TextView textView) {
        try {
            if (hallInfo != null) {
                textView.setText(hallInfo.getDescription());
                if ("1".equals(hallInfo.getBottomcolour())) {
                    textView.setBackgroundResource(R.drawable.lottery_describe_bg);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    textView.setBackgroundResource(R.color.transparent);
                    textView.setTextColor(context.getResources().getColor(R.color.gray_little_color));
                }
            } else {
                textView.setBackgroundResource(R.color.transparent);
                textView.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindAddAwardBadge(LotteryHallInfo hallInfo, TextView textView) {
        if (hallInfo == null || !"1".equals(hallInfo.getAddAwardState())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

    }

    private void bindSaleStateBadge(LotteryHallInfo hallInfo, ImageView imageView) {
        if (hallInfo == null || !"2".equals(hallInfo.getSaleState())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void bindDescriptionStyle(TextView desTextView, LotteryHallInfo hallInfo) {
        if (hallInfo != null) {
            if ("1".equals(hallInfo.getBottomcolour())) {
                desTextView.setBackgroundResource(R.color.home_page_decription_bg);
                desTextView.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                desTextView.setBackgroundResource(R.color.transparent);
                desTextView.setTextColor(context.getResources().getColor(R.color.gray_little_color));
            }
        }
    }

    /**
     * Shows one badge, the first match in this order: stopped sale ("2"), added award, new, hot,
     * night, today's draw (each "1"); with no match the badge is hidden. A null hall info leaves
     * the image view as it was.
     */
    private void bindTagBadge(LotteryHallInfo hallInfo, ImageView imageView) {
        if (hallInfo != null) {
            if ("2".equals(hallInfo.getSaleState())) {//停售
                imageView.setBackgroundResource(R.drawable.lottery_main_tingshou);
                imageView.setVisibility(View.VISIBLE);
            } else if ("1".equals(hallInfo.getAddAwardState())) {//加奖
                imageView.setBackgroundResource(R.drawable.lottery_main_add);
                imageView.setVisibility(View.VISIBLE);
            } else if ("1".equals(hallInfo.getNewState())) {//新
                imageView.setBackgroundResource(R.drawable.lottery_main_new);
                imageView.setVisibility(View.VISIBLE);
            } else if ("1".equals(hallInfo.getHotState())) {//热
                imageView.setBackgroundResource(R.drawable.lottery_main_o_hot);
                imageView.setVisibility(View.VISIBLE);
            } else if ("1".equals(hallInfo.getNightState())) {//夜彩种
                imageView.setBackgroundResource(R.drawable.lottery_night);
                imageView.setVisibility(View.VISIBLE);
            } else if ("1".equals(hallInfo.getTodayOpenPrize())) {//今日开奖
                imageView.setBackgroundResource(R.drawable.lottery_main_open);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Child views of one row, cached in the row's tag; the single pulldownLayout is shared by all
     * three cells, so only one entry per row can show its sub-grid at a time.
     */
    class ItemViewHolder {
        //左
        ImageView leftIcon;
        TextView leftName;
        TextView leftDescription;
        RelativeLayout leftLayout;
        ImageView leftSaleState;
        ImageView leftOpenPrize;
        //中
        ImageView midIcon;
        TextView midName;
        TextView midDescription;
        RelativeLayout midLayout;
        ImageView midSaleState;
        ImageView midOpenPrize;
        //右
        ImageView rightIcon;
        TextView rightName;
        TextView rightDescription;
        RelativeLayout rightLayout;
        ImageView rightSaleState;
        ImageView rightOpenPrize;
        //下拉
        LinearLayout pulldownLayout;
    }

    /**
     * Drops every cached sub-grid adapter so the next expand builds one from the hall info current
     * at that time.
     */
    public void clearPulldownCache() {
        pulldownAdapters.clear();
    }
}
