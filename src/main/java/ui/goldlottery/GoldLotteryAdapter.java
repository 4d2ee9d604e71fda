/*
 * Lists the gold lottery types, each row showing an icon, an optional badge, a name and a
 * description, and opens the chosen lottery's screen on tap. Its lookup tables come from the
 * GoldLotteryManager given to setConfig. That manager supplies the small-icon map for badges, the
 * description map used as a fallback, and the tag map that names each lottery's activity class. A
 * tap reaches startLottery through GoldLotteryClickListener, which records a statistics event and
 * then starts the activity.
 */
package ui.goldlottery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.constants.GoldLotteryManager;
import com.briderel.model.GoldLotteryBean;
import com.briderel.util.StatisticsUtil2;

import java.util.List;

public class GoldLotteryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be set before rows are bound or tapped, since getView and startLottery read its maps
	 * without a null check.
	 */
	private GoldLotteryManager config;
	private List<GoldLotteryBean> lotteries;
	protected LayoutInflater inflater;
	
	public GoldLotteryAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public List<GoldLotteryBean> getLotteries() {
		return lotteries;
	}

	public GoldLotteryManager getConfig() {
		return config;
	}

	public void setConfig(GoldLotteryManager config) {
		this.config = config;
	}

	public void setLotteries(List<GoldLotteryBean> lotteries) {
		this.lotteries = lotteries;
	}

	@Override
	public int getCount() {
		// A null list is not treated as empty here, so setLotteries must be called before the list
		// asks for its count.
		return lotteries.size();
	}

	@Override
	public Object getItem(int position) {
		return lotteries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoldLotteryViewHolder viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new GoldLotteryViewHolder();
			convertView = inflater.inflate(R.layout.gold_lottery_item_layout, null);

			viewHolder.lotteryIcon = (ImageView) convertView.findViewById(R.id.lotteryIcon);
			viewHolder.addIcon = (ImageView) convertView.findViewById(R.id.addIcon);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.lotteryName);
			viewHolder.describeText = (TextView) convertView.findViewById(R.id.lotteryDescribe);
			
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (GoldLotteryViewHolder) convertView.getTag();
		}
		
		GoldLotteryBean bean = lotteries.get(position);
		String lotNo = bean.getLotNo();

		viewHolder.lotteryIcon.setBackgroundResource(bean.getLotteryIcon());
		
		// A badge is shown only for status "1" with a non-empty image key. A key missing from the
		// small-icon map leaves the recycled row's badge as it was. Any other status clears the
		// badge with resource 0.
		if ("1".equals(bean.getStatus()) && !TextUtils.isEmpty(bean.getImg())) {
			Integer resId = config.lotteryIconsSmall.get(bean.getImg());
			if (resId != null) {
				viewHolder.addIcon.setBackgroundResource(resId);
			}
		} else {
			viewHolder.addIcon.setBackgroundResource(0);
		}

		// Three lot numbers get a fixed name instead of the bean's lottery name.
		if ("1001".equals(lotNo)) {
			viewHolder.nameText.setText("");
		} else if ("2801".equals(lotNo)) {
			viewHolder.nameText.setText("");
		} else if ("1007".equals(lotNo)) {
			viewHolder.nameText.setText("");
		} else {
			viewHolder.nameText.setText(bean.getLotteryName());
		}
		
		String desc = bean.getDescription();
		
		// An empty bean description falls back to the configured description for the lot number.
		if (TextUtils.isEmpty(desc)) {
			viewHolder.describeText.setText(config.lotteryDescriptions.get(lotNo));
		} else {
			viewHolder.describeText.setText(desc);
		}
		
		convertView.setOnClickListener(new GoldLotteryClickListener(this, lotNo));
		
		return convertView;
	}
	
	/**
	 * The tag map must hold a class name for lotNo. FLAG_ACTIVITY_NEW_TASK lets the activity start
	 * even when the context is not an Activity.
	 */
	void startLottery(String lotNo) {
        StatisticsUtil2.recordEvent(context, getTargetClass(lotNo));
		String className = config.lotteryTags.get(lotNo);
		Intent intent = new Intent();  
		intent.setClassName(context, className);  
		
		if ("".equals(lotNo) || "".equals(lotNo)) {
			intent.putExtra("", true);
		}
		
		// Lot 1001 also gets isGoldBuy, while every launch carries goldLottery set to true.
		if ("1001".equals(lotNo)) {
			intent.putExtra("isGoldBuy", true);
		}
		
		intent.putExtra("goldLottery", true);
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	// statistics tag recorded when a lottery is opened
	private String getTargetClass(String lotNo) {
		// An unmatched lot number records an empty tag. For example, "1804" records "Gold_HT" and
		// "2007" records "Eleven_CFGC".
		String targetClass = "";
		if ("".equals(lotNo)) {
			targetClass = "Gold_FB";
		} else if ("".equals(lotNo)) {
			targetClass = "Gold_BB";
		} else if ("1001".equals(lotNo)) {
			targetClass = "";
		} else if ("2001".equals(lotNo)) {
			targetClass = "";
		} else if ("1804".equals(lotNo)) {
			targetClass = "Gold_HT";
		} else if ("1009".equals(lotNo)) {
			targetClass = "Gold_FT";
		} else if ("2009".equals(lotNo)) {
			targetClass = "Gold_P";
		} else if ("2007".equals(lotNo)) {
			targetClass = "Eleven_CFGC";
		} else if ("".equals(lotNo)) {
			targetClass = "Gold_FB";
		}
		
		return targetClass;
	}
	
	class GoldLotteryViewHolder {
		ImageView lotteryIcon;
		ImageView addIcon;
		TextView nameText;
		TextView describeText;
	}
}
