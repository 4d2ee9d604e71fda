/*
 * Lists selectable strings as tappable labels. The row at selectedIndex is drawn with the second
 * background and text color, and every other row with the first. A tap does not move the
 * highlight; it only reports the view, index and string through OnItemSelectListener. The
 * highlight moves only after setSelectedIndex and a rebind.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;

import java.util.List;

public class LotterySelectAdapter extends BaseAdapter {

    List<String> items;
    private LayoutInflater inflater;
    /**
     * In both this array and textColors, index 0 is the normal look and index 1 the selected look.
     * Replacement arrays passed to the setters need at least two entries.
     */
    private int[] backgrounds = new int[]{R.drawable.common_btn_normal,
            R.drawable.common_btn_click};
    private int[] textColors = new int[2];
    /**
     * Starts at 0, so the first row is highlighted until this is set; -1 highlights no row.
     */
    private int selectedIndex;
    OnItemSelectListener listener;

    public LotterySelectAdapter(Context ctx, List<String> items,
                                OnItemSelectListener listener) {
        this.listener = listener;
        this.items = items;
        textColors[0] = ctx.getResources().getColor(R.color.gray2);
        textColors[1] = ctx.getResources().getColor(R.color.pull_play_text_color);
        inflater = LayoutInflater.from(ctx);
    }

    public void setBackgrounds(int[] bgRes) {
        this.backgrounds = bgRes;
    }

    public void setTextColors(int[] colors) {
        this.textColors = colors;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectViewHolder holder;
        if (convertView == null) {
            holder = new SelectViewHolder();
            View item = inflater.inflate(
                    R.layout.common_lottery_select_window_item, null);
            // The item layout's root must itself be a TextView, because the inflated view is cast
            // to TextView directly.
            holder.label = (TextView) item;
            item.setTag(holder);
            convertView = item;
        } else {
            holder = (SelectViewHolder) convertView.getTag();
        }
        // The size 14 is in scaled pixels, the default unit of setTextSize, and is set on every
        // bind, so it overrides the layout's size.
        holder.label.setTextSize(14);
        holder.label.setText(items.get(position));
        // With selectedIndex 2, row 2 takes backgrounds[1] and textColors[1], while rows 0, 1 and
        // 3 take index 0. The value -1 matches no position and gets the unselected look.
        if (selectedIndex == -1) {
            holder.label.setBackgroundResource(backgrounds[0]);
            holder.label.setTextColor(textColors[0]);
        } else if (position == selectedIndex) {
            holder.label.setBackgroundResource(backgrounds[1]);
            holder.label.setTextColor(textColors[1]);
        } else {
            holder.label.setBackgroundResource(backgrounds[0]);
            holder.label.setTextColor(textColors[0]);
        }
        // A new listener on every bind makes recycled labels report their current position.
        holder.label.setOnClickListener(new LotterySelectClickListener(this, position));

        return convertView;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    class SelectViewHolder {
        TextView label;
    }

    public interface OnItemSelectListener {
        public void onItemSelected(View view, int index, String item);
    }
}
