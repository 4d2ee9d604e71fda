/*
 * Backs a fixed three-cell home menu grid from a list of FormatIconDataBean entries, each cell
 * showing an icon and a name. The adapter is a Guice singleton whose context, session store, link
 * opener and format manager are injected, and callers set items and bitmaps before the grid draws.
 * Built-in entries use a drawable resource and other entries a downloaded bitmap. When
 * useOnlineIcons is false, both kinds show the matching grey bitmap instead. A tap goes through
 * HomeGridClickListener to handleItemClick, which may require login, then opens the link and
 * records statistics.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.calmelia.classroom.R;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.constants.AppConstants;
import com.briderel.contansts.FormatSettingManager;
import com.briderel.model.format.FormatIconDataBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.velrevel.activity.RecommendMainActivity;

import java.util.List;

/**
 * 首页菜单适配器
 * 
 */
@Singleton
public class HomeGridAdapter extends BaseAdapter {

	private List<FormatIconDataBean> items;
	private final int requestCode = 1003;
	/**
	 * Indexed by grid position, parallel to items; an entry may be null until its bitmap has been
	 * loaded.
	 */
	private Bitmap[] iconBitmaps;
	/**
	 * Also indexed by grid position; it must have an entry for every shown cell whenever
	 * useOnlineIcons is false.
	 */
	private Bitmap[] greyBitmaps;
	@Inject
	private PublicMethod publicMethod;
	/*用户登录信息*/
	@Inject
	private UserSessionStore userUtils;

	private LayoutInflater inflater;

	@Inject
	private Context context;

	@Inject
	private FormatSettingManager formatSettingManager;

	private boolean useOnlineIcons = true;
	/**
	 * Statistics event keys by position, read by handleItemClick.
	 */
	private String[] iconKeys = { "home_lottery_information", "home_news", "home_gold_lottery",
			"home_activity" };
	private String[] statKeys = { "sygc_kj", "sygc_qd", "sygc_bf", "sygc_hd" };

	public HomeGridAdapter() {
	}

	public void setUseOnlineIcons(boolean value) {
		this.useOnlineIcons = value;
	}

	/**
	 * Sets the grey icons and the online-icon flag in one call; passing false makes every cell
	 * draw from greyBitmaps.
	 */
	public void setGreyBitmaps(Bitmap[] greyBitmaps, boolean value) {
		this.greyBitmaps = greyBitmaps;
		this.useOnlineIcons = value;
	}

	public Bitmap[] getIconBitmaps() {
		return iconBitmaps;
	}

	public void setIconBitmaps(Bitmap[] iconBitmaps) {
		this.iconBitmaps = iconBitmaps;
	}

	public void setItems(List<FormatIconDataBean> items) {
		this.items = items;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Always three cells, so items, and greyBitmaps when they are used, need at least three
		// entries.
		return 3;
	}
	
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeGridHolder holder = null;
		if (convertView == null) {
			holder = new HomeGridHolder();
			// The inflater is created lazily because context is injected, or replaced through
			// setContext, after construction.
			if (inflater == null) {
				inflater = LayoutInflater.from(context);
			}
			convertView = inflater.inflate(R.layout.lottery_main_gridview_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.divider = (ImageView) convertView.findViewById(R.id.line);
			
			FrameLayout.LayoutParams paramsLL = (FrameLayout.LayoutParams) holder.divider
					.getLayoutParams();
			holder.divider.setLayoutParams(paramsLL);
			

			convertView.setTag(holder);
		} else {
			holder = (HomeGridHolder) convertView.getTag();
		}


		// Both image and background are cleared first because a recycled cell may still show
		// another item's icon.
		holder.iconView.setImageBitmap(null);
		holder.iconView.setBackgroundResource(0);
		final FormatIconDataBean item = items.get(position);
		if (item.isDefault()) {// 内置版本
			if (useOnlineIcons) {
				holder.iconView.setImageBitmap(null);
				holder.iconView.setBackgroundResource(items.get(position).getIconAddress());
			} else {
				holder.iconView.setImageBitmap(greyBitmaps[position]);
			}
			holder.nameView.setText(items.get(position).getIcon_content());
		} else {
			if (useOnlineIcons) {
				// A non-default cell whose bitmap has not been downloaded yet stays blank.
				if (iconBitmaps != null && iconBitmaps[position] != null) {
					holder.iconView.setImageBitmap(iconBitmaps[position]);
				}
			} else {
				holder.iconView.setImageBitmap(greyBitmaps[position]);
			}
			holder.nameView.setText(items.get(position).getIcon_content());
		}
		// When the screen width is 480 or less the name text shrinks to 12; otherwise the layout's
		// size is kept.
		if (PublicMethod.getScreenWidth(context) <= 480) {
			holder.nameView.setTextSize(12);
		}
		if (position == 3) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// The listener is rebuilt on every bind with this cell's item and position.
		convertView.setOnClickListener(new HomeGridClickListener(this, item, position));
		return convertView;
	}

	/**
	 * Entries whose getIslogin is "1" open only for a logged-in user; otherwise the login screen
	 * starts and the link is not opened. Statistics are recorded in either case, and any exception
	 * is printed rather than thrown.
	 */
	void handleItemClick(FormatIconDataBean item, int position) {
		try {
			Intent intent = new Intent();
			if ("1".equals(item.getIslogin())) {
				if (userUtils.isLoggedIn()) { // 判断用户是否登录
					openIconLink(item);
				} else {
					intent.setClass(context, UserLoginActivity.class);
					context.startActivity(intent);
				}
			} else {
				openIconLink(item);
			}
			if (this.iconKeys.length >= position) {
				StatisticsUtil2.onEvent(context, this.iconKeys[position]);
			}
			
			
			String trickName = item.getIcon_short_name();
			if (!TextUtils.isEmpty(trickName)) {
				// Positions are reported one-based, e.g. position 0 with short name "abc" records
				// "sygc_logo1_abc".
				StatisticsUtil.trackEvent(context, "sygc_logo" + (position + 1) + "_" + trickName);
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
			// Only the sign-in URL also gets a fixed "actionTitle" extra.
			if(AppConstants.qiandaoUrl.equals(actionLinkUrl)){
				intent.putExtra("actionTitle", "每日签到");
			}
			context.startActivity(intent);
		}
	}

	class HomeGridHolder {
		ImageView iconView;
		TextView nameView;
		ImageView divider;
	}
}
