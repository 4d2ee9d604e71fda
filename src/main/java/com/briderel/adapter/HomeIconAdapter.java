/*
 * Backs a three-cell home panel of FormatIconDataBean entries, each with an icon, a title, a
 * description and an optional badge. The context comes through the constructor, and
 * setDependencies must supply the session store and link opener before any tap is handled. getView
 * reads items and downloaded bitmaps at an offset into the shared lists. A tap goes through
 * HomeIconClickListener to handleItemClick, which checks login, opens the link and records
 * statistics.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.velrevel.activity.RecommendMainActivity;

import java.util.List;

/**
 * 首页系列展示适配器
 * 
 */
public class HomeIconAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	private FormatSettingManager formatSettingManager;
	private List<FormatIconDataBean> items;

	private Bitmap[] iconBitmaps;
	private PublicMethod publicMethod;
	/*用户登录信息*/
	private UserSessionStore userUtils;
	/**
	 * Statistics event keys for the three positions, read by handleItemClick.
	 */
	private String[] statKeys = { "sygc_jczx", "sygc_zlk", "sygc_jbp" };

	public HomeIconAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public Bitmap[] getIconBitmaps() {
		return iconBitmaps;
	}

	public void setIconBitmaps(Bitmap[] iconBitmaps) {
		this.iconBitmaps = iconBitmaps;
	}

	/**
	 * userUtils and publicMethod stay null until this is called, and both handleItemClick and
	 * openIconLink use them.
	 */
	public void setDependencies(UserSessionStore userUtils,
			FormatSettingManager formatSettingManager, PublicMethod publicMethod) {
		this.userUtils = userUtils;
		this.formatSettingManager = formatSettingManager;
		this.publicMethod = publicMethod;
	}

	public List<FormatIconDataBean> getItems() {
		return items;
	}

	public void setItems(List<FormatIconDataBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Fixed at three cells, whatever the size of items.
		return 3;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeIconHolder holder = null;
		if (convertView == null) {
			holder = new HomeIconHolder();
			convertView = inflater.inflate(R.layout.lottery_main_bottom_gridview_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iconImage);
			holder.jiaJiangIcon = (ImageView) convertView.findViewById(R.id.jiaJiangIcon);
			holder.titleView = (TextView) convertView.findViewById(R.id.titleName);
			holder.contentView = (TextView) convertView.findViewById(R.id.contentText);

			convertView.setTag(holder);
		} else {
			holder = (HomeIconHolder) convertView.getTag();
		}

		final FormatIconDataBean item;
		// With fewer than four items the list is indexed directly. Otherwise cells show entries 4
		// to 6, e.g. position 2 reads index 6, so a list of four or more entries needs at least
		// seven.
		if (items.size() < 4) {
			item = items.get(position);
		} else {
			item = items.get(position + 4);
		}

		// Cleared first because a recycled cell may still hold another item's icon.
		holder.iconView.setImageBitmap(null);
		holder.iconView.setBackgroundResource(0);
		if (item.isDefault()) {// 内置版本
			holder.titleView.setText(item.getIcon_content());
			holder.contentView.setText(item.getDescription());

			holder.iconView.setImageBitmap(null);
			holder.iconView.setBackgroundResource(item.getIconAddress());
		} else {
			holder.titleView.setText(item.getIcon_content());
			holder.contentView.setText(item.getDescription());
			// Bitmaps use the same +4 offset as items, so iconBitmaps needs at least position + 5
			// entries; a missing bitmap leaves the icon blank.
			if (iconBitmaps != null && iconBitmaps[position + 4] != null) {
				holder.iconView.setImageBitmap(iconBitmaps[position + 4]);
			}
		}

		if ("qmcai://goldLottery".equals(item.getIcon_link())) {
			holder.jiaJiangIcon.setVisibility(View.VISIBLE);
		} else {
			holder.jiaJiangIcon.setVisibility(View.GONE);
		}

		convertView.setOnClickListener(new HomeIconClickListener(this, item, position));
		return convertView;
	}

	/**
	 * The login rule matches HomeGridAdapter: "1" in getIslogin opens the link only for a
	 * logged-in user, otherwise the login screen starts. Statistics are recorded either way, and
	 * any exception is printed.
	 */
	final void handleItemClick(FormatIconDataBean item,
			int position) {
		try {
			Intent intent = new Intent();
			if ("1".equals(item.getIslogin())) {
				if (userUtils.isLoggedIn()) {
					openIconLink(item);
				}else{
					intent.setClass(context, UserLoginActivity.class);
					context.startActivity(intent);
				}
			} else {
				openIconLink(item);
			}
			if (this.statKeys.length >= position) {
				StatisticsUtil2.onEvent(context, this.statKeys[position]);
			}
			
			
			String trickName = item.getIcon_short_name();
			if (!TextUtils.isEmpty(trickName)) {
				// The tracked name offsets positions by five, e.g. position 0 with short name
				// "abc" records "sygc_logo5_abc".
				StatisticsUtil.trackEvent(context, "sygc_logo" + (position + 5) + "_" + trickName);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openIconLink(FormatIconDataBean item) {
		Intent intent = new Intent();
		
		String actionLinkUrl = item.getIcon_link();
		if (!TextUtils.isEmpty(actionLinkUrl)) {
			
			if(actionLinkUrl.contains("qmcai://")){
				publicMethod.openLink(actionLinkUrl, false);
				return;
			}
			
			if (actionLinkUrl.contains("toQmjd=true")) {
				intent = new Intent(context, RecommendMainActivity.class);
			} else {
				intent = new Intent(context, ActionDetailActivity.class);
			}
			intent.putExtra("linkUrl", actionLinkUrl);
			context.startActivity(intent);
		}
	}

	class HomeIconHolder {
		ImageView iconView;
		ImageView jiaJiangIcon;
		TextView titleView;
		TextView contentView;
	}
}
