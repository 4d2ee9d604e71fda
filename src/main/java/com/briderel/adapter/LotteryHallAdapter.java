/*
 * Fills a lottery hall grid and opens the matching screen when a cell is tapped. The constructor
 * loads the rows: it asks dataProvider.collectHallItems when per-lottery info is present. If info
 * is absent or that call yields nothing, it falls back to the enabled lotteries saved under
 * dataKey, then to all enabled lotteries. getView binds the icon, name, description and at most
 * one status badge from the LotteryHallInfo found under the row's "lotno". It then gives the
 * position and that info to a LotteryHallClickListener, which calls openLottery. setItems can
 * later replace the loaded rows.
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

import com.calmelia.classroom.R;
import com.briderel.constants.LotteryCodeConstants;
import com.briderel.constants.LotteryManager;
import com.briderel.constants.LotteryConstants2;
import com.briderel.model.LotteryHallInfo;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import toast.ToastUtils;

import java.util.List;
import java.util.Map;

/**
 * 彩种大厅列表适配器
 */
public class LotteryHallAdapter extends BaseAdapter {

    /**
     * Null when every loading step failed; getCount then reports 0, so nothing is drawn.
     */
    private List<Map<String, String>> items;
    private LayoutInflater inflater;

    private int selectedPosition = 0;
    private String pendingKey = "";
    /**
     * Keyed by lotno and may be null. When it is null, loading skips collectHallItems and every
     * row binds without info.
     */
    private Map<String, LotteryHallInfo> lotteryInfos;
    private Map<String, String> lotteryStates;
    private LotteryManager dataProvider;
    private Context context;
    private String dataKey;

    /**
     * All arguments are kept as given. dataKey and lotteryStates are passed to dataProvider while
     * loading, and context is used for inflating, resources and starting activities.
     */
    public LotteryHallAdapter(Map<String, LotteryHallInfo> lotteryInfos,
                              Map<String, String> lotteryStates,
                              LotteryManager dataProvider,
                              Context context, String dataKey) {
        this.lotteryInfos = lotteryInfos;
        this.lotteryStates = lotteryStates;
        this.dataProvider = dataProvider;
        this.context = context;
        this.dataKey = dataKey;
        this.inflater = LayoutInflater.from(context);
        this.items = loadItems();
    }

    /**
     * If collectHallItems throws, the fallback is never tried, because it sits after that call in
     * the same try block; the method then returns null.
     */
    private List<Map<String, String>> loadItems() {
        List<Map<String, String>> result = null;
        try {
            if (lotteryInfos != null) {
                result = dataProvider.collectHallItems(lotteryInfos, lotteryStates, dataKey);
            }
            // An empty list counts as a miss just as null does, so info that is present but
            // produces no rows still gets the settings-based list.
            if (result == null || result.size() == 0) {
                result = loadFallbackItems();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Tries the rows saved under dataKey first, then every enabled lottery. An exception at either
     * step ends the search with null.
     */
    private List<Map<String, String>> loadFallbackItems() {
        List<Map<String, String>> result = null;
        try {
            result = dataProvider.getEnabledLotteriesFromSetting(dataKey, lotteryStates);
            if (result == null || result.size() <= 0) {
                result = dataProvider.getEnabledLotteries(lotteryStates);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Replaces the rows without reloading anything. The list redraws only when the adapter is told
     * its data changed.
     */
    public void setItems(List<Map<String, String>> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HallViewHolder holder;

        if (convertView == null) {
            holder = new HallViewHolder();
            convertView = inflater.inflate(R.layout.lottery_pulldown_item_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.lotteryIconLeft);
            holder.nameText = (TextView) convertView.findViewById(R.id.lotteryNameLeft);
            holder.descText = (TextView) convertView.findViewById(R.id.lotteryDescriptionLeft);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.lotteryLayout);
            holder.saleStateIcon = (ImageView) convertView.findViewById(R.id.lotterySaleStateLeft);
            holder.prizeIcon = (ImageView) convertView.findViewById(R.id.todayOpenPrizeLeft);
            holder.rightLine = convertView.findViewById(R.id.rightLine);
            holder.bottomLine = convertView.findViewById(R.id.bottomLine);
            convertView.setTag(holder);
        } else {
            holder = (HallViewHolder) convertView.getTag();
        }

        // Info is looked up on each bind, so changes the owner makes to the shared lotteryInfos
        // map show up on the next rebind. A missing or non-numeric "imageRes" throws here.
        final LotteryHallInfo info = findInfo(items.get(position).get("lotno"));
        final int iconRes = Integer.parseInt(items.get(position).get("imageRes"));

        holder.icon.setImageResource(iconRes);
        holder.nameText.setText(items.get(position).get("textRes"));
        bindDescription(info, holder.descText);

        // At most one badge shows, chosen by the first match in this order: add-award, new, hot,
        // night, opens today, then sale state "2". For example, info with both new and hot set to
        // "1" gets the new badge; info matching none of them hides the badge.
        if (info != null) {
            if ("1".equals(info.getAddAwardState())) {
                holder.prizeIcon.setBackgroundResource(R.drawable.lottery_main_add);
                holder.prizeIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getNewState())) {
                holder.prizeIcon.setBackgroundResource(R.drawable.lottery_main_new);
                holder.prizeIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getHotState())) {
                holder.prizeIcon.setBackgroundResource(R.drawable.lottery_main_o_hot);
                holder.prizeIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getNightState())) {
                holder.prizeIcon.setBackgroundResource(R.drawable.lottery_night);
                holder.prizeIcon.setVisibility(View.VISIBLE);
            } else if ("1".equals(info.getTodayOpenPrize())) {
                holder.prizeIcon.setBackgroundResource(R.drawable.lottery_main_open);
                holder.prizeIcon.setVisibility(View.VISIBLE);
            } else if ("2".equals(info.getSaleState())) {
                holder.prizeIcon.setBackgroundResource(R.drawable.lottery_main_tingshou);
                holder.prizeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.prizeIcon.setVisibility(View.GONE);
            }
        }

        if (position % 2 == 0) {
            holder.rightLine.setVisibility(View.GONE);
        } else {
            holder.rightLine.setVisibility(View.GONE);
        }

        if (items.size() % 2 == 0) {
            if (position == items.size() - 1 || position == items.size() - 2) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }
        } else if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        // Position and info are captured at bind time. openLottery reads items again when tapped,
        // so the position is resolved against whatever list is current at that moment.
        holder.layout.setOnClickListener(new LotteryHallClickListener(this, position, info));

        return convertView;
    }

    /**
     * A sale state of "2" blocks the launch with a toast, and null info is treated as on sale.
     * Otherwise it starts the activity named by the row's "className" and records the row's
     * "lotno" through its mapped category code and event code.
     */
    void openLottery(int position, LotteryHallInfo info) {
        try {
            if (info != null && "2".equals(info.getSaleState())) {
                ToastUtils.showToast(context, "该彩种目前暂时停售");
            } else {
                Intent intent = new Intent();
                // setClassName with a Context resolves the class name inside that context's own
                // package.
                intent.setClassName(context, items.get(position).get("className"));
                String categoryCode = LotteryConstants2.categoryCodes.get(items.get(position).get("lotno"));
                // The category is recorded before the launch, and the event code is recorded after
                // it.
                StatisticsUtil2.recordCategory(context, categoryCode);
                // Allows startActivity to work when context is not an Activity, which Android
                // requires for launches from such contexts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                StatisticsUtil.onEvent(context,
                        LotteryCodeConstants.eventCodes.get(items.get(position).get("lotno")));
            }
        } catch (Exception e) {
            // Any exception is printed and ends the handling of this tap.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no info map or no entry for the key.
     */
    private LotteryHallInfo findInfo(String lotnoLabel) {
        if (lotteryInfos != null && lotteryInfos.containsKey(lotnoLabel)) {
            return lotteryInfos.get(lotnoLabel);
        }
        return null;
    }

    /**
     * Info whose Bottomcolour is "1" gets the highlighted background and white text; any other
     * value gets a transparent background and gray text. Without info the text is cleared and the
     * background made transparent, while the text color stays as last set.
     */
    private void bindDescription(LotteryHallInfo info, TextView descText) {
        try {
            if (info != null) {
                descText.setText(info.getDescription());
                if ("1".equals(info.getBottomcolour())) {
                    descText.setBackgroundResource(R.drawable.lottery_describe_bg);
                    descText.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    descText.setBackgroundResource(R.color.transparent);
                    descText.setTextColor(context.getResources().getColor(R.color.gray_little_color));
                }
            } else {
                descText.setBackgroundResource(R.color.transparent);
                descText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the flag only when the add-award state is "1"; null info hides it.
     */
    private void bindAddAwardBadge(LotteryHallInfo info, TextView addedFlag) {
        if (info != null && "1".equals(info.getAddAwardState())) {
            addedFlag.setVisibility(View.VISIBLE);
        } else {
            addedFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view only for sale state "2", the same code openLottery treats as stopped sale.
     */
    private void bindSaleState(LotteryHallInfo info, ImageView saleState) {
        if (info != null && "2".equals(info.getSaleState())) {
            saleState.setVisibility(View.VISIBLE);
        } else {
            saleState.setVisibility(View.GONE);
        }
    }

    class HallViewHolder {
        ImageView icon;
        TextView nameText;
        TextView descText;
        RelativeLayout layout;
        ImageView saleStateIcon;
        ImageView prizeIcon;
        LinearLayout extraLayout;
        View rightLine;
        View bottomLine;
    }
}
