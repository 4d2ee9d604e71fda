/*
 * Backs a list of lottery rows that the user switches on or off, and refuses to turn one off when
 * four or fewer are on. setItems loads each row's saved value through shellRW into two maps:
 * lotteryStates holds every row label with its value, and selectedLotteries holds only the labels
 * that are on. getView binds a row and gives its tappable layout a LotteryAddDelClickListener.
 * That listener checks sale status through checkUtil, then calls toggleSelection to update both
 * maps and the tick image. Callers read the result through getLotteryStates.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.util.CommonUtils;
import com.briderel.util.LotteryCheckUtil;
import com.briderel.util.PublicMethod;
import storage.ShellRW;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryAddDelAdapter extends BaseAdapter {

    /**
     * Each row map is read by key: "lotnolab" keys both state maps, "lotno" goes to the click
     * listener, "imageRes" must parse as an int drawable id, and "textRes" is the shown name.
     */
    private List<Map<String, String>> items;
    private LayoutInflater inflater;

    /**
     * The injected fields must be filled before setItems runs, because it builds the inflater from
     * context and reads through shellRW. The click listener also reads context, shellRW and
     * checkUtil directly.
     */
    @Inject Context context;
    @Inject private PublicMethod publicMethod;
    @Inject ShellRW shellRW;
    @Inject LotteryCheckUtil checkUtil;

    /**
     * Maps a label to its stored value. Only "on" counts as selected; anything else, including ""
     * or "off", draws as unselected.
     */
    private Map<String, String> lotteryStates = new HashMap<>();
    /**
     * Holds the labels that are currently on; its size is the count that toggleSelection guards.
     */
    private Map<String, String> selectedLotteries = new HashMap<>();

    /**
     * Must run before the list is shown, because getView uses the inflater created here. A second
     * call adds to the existing maps without clearing them, so entries for labels not in the new
     * list stay.
     */
    public void setItems(List<Map<String, String>> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
        loadSelections();
    }

    private void loadSelections() {
        // A null items list or a failing read is caught below, and the maps keep whatever was
        // filled up to that point.
        try {
            for (int i = 0; i < this.items.size(); i++) {
                String lotnoLabel = this.items.get(i).get("lotnolab");
                String selected = shellRW.readString("caizhongNewSetting", lotnoLabel, "");
                // Only the exact string "on" selects a row; any other saved value is stored in
                // lotteryStates but leaves the row unselected.
                if ("on".equals(selected)) {
                    this.selectedLotteries.put(lotnoLabel, "on");
                }
                this.lotteryStates.put(lotnoLabel, selected);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * No row object is exposed; this always returns null.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        AddDelViewHolder holder;
        // Child views are looked up once per new row, and recycled rows reuse the holder kept in
        // the view's tag.
        if (convertView == null) {
            holder = new AddDelViewHolder();
            convertView = this.inflater.inflate(R.layout.lottery_main_add_del_layout, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.lotteryIcon);
            holder.nameText = (TextView) convertView.findViewById(R.id.lotteryName);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.lotterySelectedImg);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.lotteryAddDelLayout);
            holder.dividerLine = convertView.findViewById(R.id.divider_line);
            convertView.setTag(holder);
        } else {
            holder = (AddDelViewHolder) convertView.getTag();
        }

        // Throws NumberFormatException if "imageRes" is missing or not numeric, and nothing in
        // this method catches it.
        int iconRes = Integer.parseInt(this.items.get(position).get("imageRes"));
        String lotno = this.items.get(position).get("lotno");
        String lotnolab = this.items.get(position).get("lotnolab");

        holder.icon.setImageResource(iconRes);
        holder.nameText.setText(this.items.get(position).get("textRes"));

        final ImageView selectedImg = holder.selectedIcon;
        // A fresh listener is attached on every bind, so a recycled row carries its current lotno
        // and label rather than those of the row it was first built for.
        holder.layout.setOnClickListener(new LotteryAddDelClickListener(this, lotno, lotnolab, selectedImg));

        // The divider shows only on even positions: rows 0 and 2 get it, rows 1 and 3 do not.
        if (position % 2 == 0) {
            holder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.GONE);
        }

        // The tick follows lotteryStates on every bind, so a recycled row drops any tick left over
        // from its previous label.
        refreshSelectedImage(lotnolab, holder.selectedIcon);

        return convertView;
    }

    /**
     * Flips one label. Turning a label off is refused while selectedLotteries holds four or fewer:
     * with 5 on, one can go and 4 remain; with 4 on, launchPage shows the minimum message and
     * nothing changes. Turning a label on works for any label whose state is not "on", including
     * one that was never loaded.
     */
    final void toggleSelection(String lotnolab, ImageView selectedImg) {
        if ("on".equals(this.lotteryStates.get(lotnolab))) {
            if (this.selectedLotteries.size() <= 4) {
                CommonUtils.launchPage(this.context, "最少保留4个彩种");
            } else {
                selectedImg.setImageResource(R.color.transparent);
                this.lotteryStates.put(lotnolab, "off");
                if (this.selectedLotteries.containsKey(lotnolab)) {
                    this.selectedLotteries.remove(lotnolab);
                }
            }
        } else {
            selectedImg.setImageResource(R.drawable.lottery_add_selected_new);
            this.lotteryStates.put(lotnolab, "on");
            if (!this.selectedLotteries.containsKey(lotnolab)) {
                this.selectedLotteries.put(lotnolab, "on");
            }
        }
    }

    private void refreshSelectedImage(String lotnolab, ImageView selectedImg) {
        if ("on".equals(this.lotteryStates.get(lotnolab))) {
            selectedImg.setImageResource(R.drawable.lottery_add_selected_new);
        } else {
            selectedImg.setImageResource(R.color.transparent);
        }
    }

    /**
     * After both maps are emptied, every row draws as unselected and getLotteryStates returns an
     * empty map. Visible rows change only when they are rebound.
     */
    public void clearSelections() {
        try {
            this.selectedLotteries.clear();
            this.lotteryStates.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live map, not a copy, so caller edits change what rows show and what
     * toggleSelection decides.
     */
    public Map<String, String> getLotteryStates() {
        return this.lotteryStates;
    }

    class AddDelViewHolder {
        ImageView icon;
        TextView nameText;
        ImageView selectedIcon;
        RelativeLayout layout;
        View dividerLine;
    }
}
