/*
 * Shows a list of strings, one text view per row, from a list given at construction. Rows are
 * recycled through a holder kept in each view's tag. Each bind overwrites the text, so a reused
 * row never keeps an older message.
 */
package app.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import com.calmelia.classroom.R;

public class PersonMessageAdapter extends BaseAdapter {

	private Context context;
	private List<String> messages;
	
	/**
	 * Keeps the caller's list reference, so changes made through getMessages appear after
	 * notifyDataSetChanged.
	 */
	public PersonMessageAdapter(Context context, List<String> messages){
		
		this.context = context;
		this.messages = messages;
		
	}
	
	public List<String> getMessages() {
		return messages;
	}


	@Override
	public int getCount() {
		
		// The list must not be null, since its size is read without a check.
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MessageViewHolder messageViewHolder = null;
		
		if(convertView == null){
			
			messageViewHolder = new MessageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.binding_person_message_list_item, null);
			messageViewHolder.messageText = (TextView) convertView.findViewById(R.id.messageText);
			convertView.setTag(messageViewHolder);
			
		}else{
			
			messageViewHolder = (MessageViewHolder) convertView.getTag();
			
		}
		
		messageViewHolder.messageText.setText(messages.get(position));
		
		return convertView;
	}

	class MessageViewHolder{
		
		TextView messageText; 
		
	}
	
}
