/*
 * Fills one row per order-detail bean with the match id, the home and guest teams joined by VS,
 * and the bet content rendered from HTML. A dan icon appears only when the dan flag is non-empty,
 * and a win background is used when the win flag equals "1". Rows reuse their views through a
 * holder kept in the view tag.
 */
package app.lottery.betui;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.ZcOrderDetailBean;

import java.util.List;

/**
 * 足彩订单详情
 */
public class ZcOrderDetailAdapter extends BaseAdapter {

	private  Context context;
	/**
	 * getCount reads size directly, so the list must be non-null.
	 */
	private  List <ZcOrderDetailBean> orderItems;

	public ZcOrderDetailAdapter(Context context,List <ZcOrderDetailBean> orderItems){
		this.context = context;
		this.orderItems  = orderItems;
	}
	
	@Override
	public int getCount() {
		return orderItems.size();
	}

	@Override
	public Object getItem(int position) {
		return orderItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZcDetailViewHolder zcDetailViewHolder;
		// View lookups happen only when a row is first inflated; recycled rows fetch the holder
		// from the tag.
		if (convertView == null) {
			zcDetailViewHolder = new ZcDetailViewHolder();
			// With a null parent, the layout parameters declared on the row's root element are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.zc_older_detail_item, null);
			zcDetailViewHolder.teamIdView = (TextView) convertView.findViewById(R.id.teamId);
			zcDetailViewHolder.danIcon = (ImageView) convertView.findViewById(R.id.danImage);
			zcDetailViewHolder.teamAgainstView = (TextView) convertView.findViewById(R.id.teamAgainst);
			zcDetailViewHolder.teamSelectedView = (TextView) convertView.findViewById(R.id.teamSelected);
			convertView.setTag(zcDetailViewHolder);
		}else{
			zcDetailViewHolder = (ZcDetailViewHolder) convertView.getTag();
		}
		zcDetailViewHolder.teamIdView.setText(orderItems.get(position).getTeamId());
		zcDetailViewHolder.teamAgainstView.setText(orderItems.get(position).getHomeTeam()
				+ "  VS  " +  orderItems.get(position).getGuestTeam());
		zcDetailViewHolder.teamSelectedView.setText(Html.fromHtml(orderItems.get(position).getBetContent()));

		// Both branches set visibility, so a recycled row never keeps the icon state of its
		// previous item.
		if (!TextUtils.isEmpty(orderItems.get(position).getIsDanMa())) {
			zcDetailViewHolder.danIcon.setVisibility(View.VISIBLE);
		} else {
			zcDetailViewHolder.danIcon.setVisibility(View.GONE);
		}

		// The background is reset in both cases for the same reason; any other value, including
		// null, gets the plain content color.
		if ("1".equals(orderItems.get(position).getIsWin())) {
			zcDetailViewHolder.teamSelectedView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.zhongjiang_status));
		}else{
			zcDetailViewHolder.teamSelectedView.setBackgroundColor(context.getResources().getColor(R.color.money_detail_item_content_bg));
		}
		return convertView;
	}
	
	class ZcDetailViewHolder {
		TextView teamIdView; //赛事Id
		ImageView danIcon;
		TextView teamAgainstView;//对战战队
		TextView teamSelectedView;//投注内容
	}

}
