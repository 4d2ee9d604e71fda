/*
 * Lists play method names as buttons and marks one of them as selected. A click on a row goes
 * through a PlayMethodClickListener to the ItemClickCallback passed in at construction, together
 * with that row's position. The selected index is set from outside through setSelectedIndex and
 * starts at 0, so the first row is marked until it is changed.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;

import java.util.List;

public class PlayMethodAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater = null;
    private List<String> items = null;
    ItemClickCallback callback;
    private int selectedIndex = 0;

    public PlayMethodAdapter(Context ctx, ItemClickCallback callback, List<String> items) {
        context = ctx;
        this.callback = callback;
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored: each call inflates a fresh row, so no style is left over from an
        // earlier bind.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popu_item, null);
        RelativeLayout itemBtn = (RelativeLayout) view.findViewById(R.id.itemBtn) ;
        TextView itemName = (TextView) view.findViewById(R.id.playMethodName);
        TextView playMethodDescribe = (TextView) view.findViewById(R.id.playMethodDescribe);
        playMethodDescribe.setVisibility(View.GONE);
        itemName.setText(items.get(position).toString());
        itemBtn.setOnClickListener(new PlayMethodClickListener(this, position));
        // A value of -1, and any index that matches no position, give the normal style; only an
        // exact match gets the pressed background and the highlight text color.
        if (selectedIndex == -1) {
            itemBtn.setBackgroundResource(R.drawable.common_btn_normal);
            itemName.setTextColor(context.getResources().getColor(R.color.gray2));
        } else if (selectedIndex == position) {
            itemBtn.setBackgroundResource(R.drawable.common_btn_click);
            itemName.setTextColor(context.getResources().getColor(R.color.pull_play_text_color));
        } else {
            itemBtn.setBackgroundResource(R.drawable.common_btn_normal);
            itemName.setTextColor(context.getResources().getColor(R.color.gray2));
        }
        return view;

    }

    public void setSelectedIndex(int selection) {
        // Takes effect on the next getView, so callers refresh the list after setting it.
        selectedIndex = selection;
    }

    /**
     * Receives the clicked button view and the position the row was bound to.
     */
    public interface ItemClickCallback {
        public void onItemClick(View v, int position);
    }
}
