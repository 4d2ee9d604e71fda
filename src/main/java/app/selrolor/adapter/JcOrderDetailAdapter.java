/*
 * Shows the match lines of an order, one recycled row per JcOrderDetatilBean. Each row holds the
 * week and team number, the two team names around any handicap, the play name and the bet content.
 * The score cell text is chosen from the bean's match state string by bindScore. bindScore takes
 * its timing part from getStatusText, which asks appendMinuteMark to mark in-play times.
 */
package app.selrolor.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.JcOrderDetatilBean;
import com.briderel.util.PublicMethod;

import java.util.List;

public class JcOrderDetailAdapter extends BaseAdapter {
	private List<JcOrderDetatilBean> details;
	private Context context;
	protected LayoutInflater inflater;
	private String extraInfo;
	
	public JcOrderDetailAdapter(Context context, List<JcOrderDetatilBean> details, String extraInfo){
		this.details =  details;
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.extraInfo = extraInfo;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The bean is read before the holder is set up. A null entry still gets a row, but that
		// row keeps whatever text its recycled views held.
		JcOrderDetatilBean bean = details.get(position);
		
		JcOrderViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new JcOrderViewHolder();
			convertView = inflater.inflate(R.layout.instant_quess_older_detail_item, null);
			
			viewHolder.teamIdText = (TextView) convertView.findViewById(R.id.teamId);
			viewHolder.againstText = (TextView) convertView.findViewById(R.id.teamAgainst);
			viewHolder.scoreText = (TextView) convertView.findViewById(R.id.teamScore);
			viewHolder.playText = (TextView) convertView.findViewById(R.id.teamPlay);
			viewHolder.selectedText = (TextView) convertView.findViewById(R.id.teamSelected);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JcOrderViewHolder) convertView.getTag();
		}
		
		if (bean != null) {
			// Week and team number are stacked on two lines.
			String teamId = bean.getWeek() + "\n" + bean.getTeamId();
			viewHolder.teamIdText.setText(teamId);
			
			String letScore = "";
			// An empty handicap or one of "0" is left out, so only the two names show. Any other
			// value, such as "-1", is placed between them.
			if (!TextUtils.isEmpty(bean.getLetScore()) && !"0".equals(bean.getLetScore())) {
				letScore = bean.getLetScore();
			}

			String against = PublicMethod.formatTeamName(bean.getHomeTeam(),"") + "" + letScore
					+ "" + PublicMethod.formatTeamName(bean.getGuestTeam(),"");
			// The text is parsed as HTML, so any markup in the formatted names is rendered rather
			// than shown literally.
			viewHolder.againstText.setText(Html.fromHtml(against));
			
			bindScore(viewHolder, bean);
			viewHolder.playText.setText(bean.getLotName());
			
			String betContent = bean.getBetContent();
			// Null bet content becomes an empty string before it reaches Html.fromHtml.
			if (betContent == null) {
				betContent = "";
			}
			
			viewHolder.selectedText.setText(Html.fromHtml(betContent));
		}
		
		return convertView;
	}
	
	private void bindScore(JcOrderViewHolder viewHolder, JcOrderDetatilBean bean) {

		// State "0" shows only the start time, and states "5" and "6" show only the status text.
		// Any other state shows "home:guest" with the status below. For example, scores 2 and 1 in
		// state "1" with match time 67 give "2:1\n67'".
		if ("0".equals(bean.getMatchState())) {
			viewHolder.scoreText.setText("" + getStatusText(bean));
		} else if ("5".equals(bean.getMatchState()) || "6".equals(bean.getMatchState())) {
			viewHolder.scoreText.setText(getStatusText(bean));
		} else {
			viewHolder.scoreText.setText(bean.getHomeScore() + ":" + bean.getGuestScore() + "\n" + getStatusText(bean));
		}
	}	
	
	/**
	 * Maps the match state to timing text. "0" gives the start time, and "1" or "3" give the match
	 * time with a minute mark. "2" and "4" through "8" give an empty string. A null or unlisted
	 * state falls through to the raw match time.
	 */
	private String getStatusText(JcOrderDetatilBean bean) {
		try {
			String status = bean.getMatchState();
			if ("0".equals(status)) {  // 未开赛显示开赛时间
				return bean.getStartTime();
			} else if ("1".equals(status) || "3".equals(status)) {
				return appendMinuteMark(bean.getMatchTime());
			} else if ("2".equals(status)) {
				return "";
			} else if ("4".equals(status) || "7".equals(status) || "8".equals(status)) {
				return "";
			} else if ("5".equals(status)) {
				return "";
			} else if ("6".equals(status)) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bean.getMatchTime();
	}

	/**
	 * The mark is added only when the time is non-empty, not flagged by
	 * PublicMethod.isSpecialValue, and contains no "+". So "45" becomes "45'" while "45+2" is
	 * returned unchanged.
	 */
	private String appendMinuteMark(String status) {
		try {
			if (!TextUtils.isEmpty(status) && !PublicMethod.isSpecialValue(status) && !(!TextUtils.isEmpty(status) && status.contains("+"))) {
				status = status + "'";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return status;
	}

	class JcOrderViewHolder {
		public TextView teamIdText;
		public TextView againstText;
		public TextView scoreText;
		public TextView playText;
		public TextView selectedText;
	}
}
