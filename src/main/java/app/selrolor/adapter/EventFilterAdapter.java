/*
 * Binds league filter entries to single-TextView rows and styles each row by its selected flag.
 * Row taps go back to the supplied OnFilterClickListener through EventFilterClickListener. The
 * items list is held by reference, so callers can change selection flags on the beans and then ask
 * the list to redraw. Both style arrays are read at index 0 for unselected rows and index 1 for
 * selected ones.
 */
package app.selrolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.gunqiu.EventFilterBean;

import java.util.List;

public class EventFilterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<EventFilterBean> items;
	/**
	 * Index 0 holds the unselected colour and index 1 the selected one; the constructor fills both
	 * from resources.
	 */
	private int[] textColors = new int[2];
	private int[] backgroundResIds = { R.drawable.common_btn_normal, R.drawable.common_btn_click};
	OnFilterClickListener listener;
	

	public EventFilterAdapter(Context context, OnFilterClickListener listener) {
		this.context = context;
		this.listener = listener;
		inflater = LayoutInflater.from(context);
		
		textColors[0] = context.getResources().getColor(R.color.jc_item_text_bg);
		textColors[1] = context.getResources().getColor(R.color.popwindow_filter_text_color);
	}



	public List<EventFilterBean> getItems() {
		return items;
	}


	public void setItems(List<EventFilterBean> items) {
		this.items = items;
	}


	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setItems is called.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EventFilterViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new EventFilterViewHolder();
			View view = inflater.inflate(R.layout.event_filter_item_layout, null);
			// The cast depends on the root of event_filter_item_layout being a TextView itself.
			viewHolder.textView = (TextView) view;
			view.setTag(viewHolder);
			convertView = view;
		} else {
			viewHolder = (EventFilterViewHolder) convertView.getTag();
		}
		
		EventFilterBean item = items.get(position);
		
		viewHolder.textView.setText(item.getLeague());
		
		if (item.isSelector()) {
			viewHolder.textView.setBackgroundResource(backgroundResIds[1]);
			viewHolder.textView.setTextColor(textColors[1]);
		} else {
			viewHolder.textView.setBackgroundResource(backgroundResIds[0]);
			viewHolder.textView.setTextColor(textColors[0]);
		}
		
		// A fresh listener is attached on every bind because a recycled row may now show a
		// different position.
		convertView.setOnClickListener(new EventFilterClickListener(this, position));
		
		return convertView;
	}

	/**
	 * Any replacement array must keep at least two entries, since getView reads indices 0 and 1.
	 */
	public void setTextColors(int[] textColors) {
		this.textColors = textColors;
	}

	/**
	 * Same rule as the colours: index 0 is the unselected background and index 1 the selected one.
	 */
	public void setBackgroundResIds(int[] backgroundResIds) {
		this.backgroundResIds = backgroundResIds;
	}

	public interface OnFilterClickListener {
		public abstract void onItemClick(View view, int position);
	}
	

	class EventFilterViewHolder {
		TextView textView;
	}
}
