/*
 * Shows one row per PushStateBean with its lottery name and a three-button radio group whose
 * background reflects the bean's status. Each bind attaches a PushStateCheckListener that forwards
 * group changes, with the row position, to the listener set through setListener. setStates must be
 * called before the list is drawn, and setListener before any button is checked. getCount and the
 * check listener use these fields without null checks.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.PushStateBean;

import java.util.List;

public class PushStateAdapter extends BaseAdapter {

    private List<PushStateBean> states;
    private LayoutInflater inflater;
    private Context context;
    OnStateCheckedListener listener;

    public void setListener(OnStateCheckedListener listener) {
        this.listener = listener;
    }

    public PushStateAdapter(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    public void setStates(List<PushStateBean> states) {
        this.states = states;
    }

    public int getCount() {
        return states.size();
    }

    public Object getItem(int position) {
        return states.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        PushStateViewHolder holder;
        if (convertView == null) {
            holder = new PushStateViewHolder();
            convertView = inflater.inflate(R.layout.push_state_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.lotteryName);
            holder.statusGroup = (RadioGroup) convertView.findViewById(R.id.ssqGroup);
            holder.leftTab = (RadioButton) convertView.findViewById(R.id.leftTab);
            holder.midTab = (RadioButton) convertView.findViewById(R.id.midTab);
            holder.rightTab = (RadioButton) convertView.findViewById(R.id.rightTab);
            convertView.setTag(holder);
        } else {
            holder = (PushStateViewHolder) convertView.getTag();
        }
        holder.nameText.setText(states.get(position).getLotteryName());
        // Status "1", "0" and "-1" each select a group background. Any other value leaves whatever
        // background the recycled row already had.
        if ("1".equals(states.get(position).getStatus())) {
            holder.statusGroup.setBackgroundResource(R.drawable.all_open_bg);
        } else if ("0".equals(states.get(position).getStatus())) {
            holder.statusGroup.setBackgroundResource(R.drawable.all_colse_bg);
        } else if ("-1".equals(states.get(position).getStatus())) {
            holder.statusGroup.setBackgroundResource(R.drawable.mid_open_bg);
        }
        // Replacing the listener on every bind makes recycled groups report their current
        // position.
        holder.statusGroup.setOnCheckedChangeListener(new PushStateCheckListener(this, position));
        return convertView;
    }

    class PushStateViewHolder {
        TextView nameText;
        RadioGroup statusGroup;
        RadioButton leftTab;
        RadioButton midTab;
        RadioButton rightTab;
    }

    public interface OnStateCheckedListener {
        /**
         * Receives the group, the id of the checked button and the row position.
         */
        public void onStateChecked(RadioGroup rg, int id, int pos);
    }
}
