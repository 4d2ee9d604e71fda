/*
 * Backs one grid of the personal menu, in which each item is a map. Its personalCenterTitle,
 * personalCenterIcon, personalCenterImageUrl, personalCenterJump and personalCenterLink keys drive
 * a cell's text, icon and tap target. getView binds at most four cells and attaches a
 * MenuItemClickListener that calls back into onMenuClick with that cell's action and link.
 * onMenuClick maps the action string to a screen, sends logged-out users to UserLoginActivity
 * first for the actions that need a login, and records statistics events. Several branches cast
 * the context to PersonalActivity or call through activity, so those actions need the context to
 * be a PersonalActivity.
 */
package com.briderel.adapter;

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
import com.briderel.activity.PersonalActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.BonusIncreasedActivity;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.activity.usercenter.account.PersonAccountDetailActivity;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.briderel.constants.AppConstants;
import com.briderel.model.UserBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;
import com.briderel.util.UserSessionStore;
import com.velrevel.activity.RecommendMainActivity;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class PersonalMenuGridAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private List<Map<String,Object>> items;
	private PublicMethod navigator;
	private UserBean user;
	private boolean vipHotline = false;
	/**
	 * Set only when the constructor's context is a PersonalActivity; the serviceHotline action
	 * calls through it.
	 */
	private PersonalActivity activity;
	private UserSessionStore userManager;
	
	/**
	 * When true, the first cell is drawn as the VIP hotline whatever its map holds. Its tap still
	 * uses that map entry's own action and link.
	 */
	public void setVipHotline(boolean vipHotline) {
		this.vipHotline = vipHotline;
	}
	
	public PersonalMenuGridAdapter(Context context,List<Map<String,Object>> items,PublicMethod pMethod,UserSessionStore userManager){
		this.context = context;
		this.items = items;
		this.navigator = pMethod;
		this.userManager = userManager;
		this.inflater = LayoutInflater.from(context);
		if (context instanceof PersonalActivity) {
			activity = (PersonalActivity) context;
		}
	}
	
	public List<Map<String,Object>> getItems() {
		return items;
	}

	public void setItems(List<Map<String,Object>> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// Caps the grid at four cells: null items gives 0, and fewer than four items gives the
		// list size. For example, two items show 2 cells, and six items still show only 4.
		int count = 4;
		if (items == null) {
			count = 0;
		} else {
			if (items.size() < 4) {
				count = items.size();
			}
		}
		return count;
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
		MenuItemHolder itemHolder;
		if(convertView == null){
			itemHolder = new MenuItemHolder();
			convertView = inflater.inflate(R.layout.personal_main_menu_gridview_item, null);
			itemHolder.icon = (ImageView) convertView.findViewById(R.id.descriptionIcon);
			itemHolder.title = (TextView) convertView.findViewById(R.id.descriptionText);
			
			convertView.setTag(itemHolder);
		}else{
			itemHolder = (MenuItemHolder)convertView.getTag();  
		}
		// Values are cast straight from the map, so each map must hold a String under the text and
		// URL keys and an Integer under the icon key.
		String title = (String) items.get(position).get("personalCenterTitle");
		Integer icon = (Integer) items.get(position).get("personalCenterIcon");
		String imageUrl = (String) items.get(position).get("personalCenterImageUrl");
		String jumpAction = (String) items.get(position).get("personalCenterJump");
		String jumpLink = (String) items.get(position).get("personalCenterLink");
		
		// An exception while setting the text or image is caught and printed, leaving this cell
		// partly bound, while the click listener below is still attached.
		try {
			if (position == 0 && vipHotline) {
				itemHolder.title.setText("VIP热线");
				itemHolder.icon.setImageResource(R.drawable.vip_hotline_icon);
			} else {
				itemHolder.title.setText(title);
				// A non-empty image URL is loaded with Picasso, using person_fail as both the
				// placeholder and the error image; otherwise the bundled icon resource is shown.
				if (!TextUtils.isEmpty(imageUrl)) {
					Picasso.with(context).load(imageUrl)
							.placeholder(R.drawable.person_fail)
							.error(R.drawable.person_fail)
							.into(itemHolder.icon);
				} else {
					itemHolder.icon.setImageResource(icon);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A new listener is attached on every bind, so a recycled cell always carries the current
		// position's action and link.
		convertView.setOnClickListener(new MenuItemClickListener(this,jumpAction,jumpLink));

		return convertView;
	}
	
	/**
	 * jumpAction is matched against action names, and for some entries also against a numeric
	 * alias; an unknown action does nothing. Each numeric alias equals the request code sent with
	 * its login screen, for example "102" starts UserLoginActivity with request code 102. The
	 * other login checks use plain startActivity with no request code.
	 */
	public void onMenuClick(String jumpAction,String jumpLink){
		if("personalInformation".equals(jumpAction)){// 个人信息
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				context.startActivity(loginIntent);
			} else {
				Intent hmdIntent = new Intent(context, PersonalCenterActivity.class);
				hmdIntent.putExtra("state", "one");
				context.startActivity(hmdIntent);
				StatisticsUtil.recordEvent(context, "grzx_grzl");
			}
		} else if ("personalRecord".equals(jumpAction) || "102".equals(jumpAction)) {// 个人记录
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				((PersonalActivity) context).startActivityForResult(loginIntent, 102);
			} else {
				Intent sdzxIntent = new Intent(context, PersonalCenterActivity.class);
				sdzxIntent.putExtra("state", "two");
				context.startActivity(sdzxIntent);
				StatisticsUtil.recordEvent(context, "grzx_zj");
			}
		} else if ("vipSystem".equals(jumpAction) || "103".equals(jumpAction)) {// VIP体系
			// 登录判断
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				((PersonalActivity) context).startActivityForResult(loginIntent, 103);
			} else {
				Intent vipIntent = new Intent(context, ActionDetailActivity.class);
				vipIntent.putExtra("linkUrl", AppConstants.clientLoginIndexUrl);
				context.startActivity(vipIntent);
			}
			// This event is recorded whether the user was logged in or was sent to the login
			// screen.
			StatisticsUtil2.recordEvent(context, "Yh_tixi");
		} else if ("cashBuyRecording".equals(jumpAction)) {// 购彩查询
			Intent buyIntent = new Intent(context, MoneyDetailActivity.class);
			context.startActivity(buyIntent);
			StatisticsUtil.recordEvent(context, "grzx_xjgcjl");
		} else if ("zhuiHaoRecording".equals(jumpAction)) {// 追号查询
			Intent zhuiHaoIntent = new Intent(context, ZhuihaoQueryActivity.class);
			context.startActivity(zhuiHaoIntent);
			StatisticsUtil.recordEvent(context, "grzx_xjzhjl");
		} else if ("cashAccountDetails".equals(jumpAction)) {// 现金账户明细
			// 登录判断
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				context.startActivity(loginIntent);
			} else {
				Intent cashDetailIntent = new Intent(context, PersonAccountDetailActivity.class);
				context.startActivity(cashDetailIntent);
			}
			StatisticsUtil.recordEvent(context, "grzx_xjzhmx");
		} else if ("bonusIncrease".equals(jumpAction) || "204".equals(jumpAction)) {// 奖金提升
			// 登录判断
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				((PersonalActivity) context).startActivityForResult(loginIntent, 204);
			} else {
				// The bonus screen opens only when a stored user loads, and it receives that
				// user's number. If no user loads, only the statistics event below is recorded.
				user = userManager.loadUser();
				if (user != null) {
					Intent bonusIntent = new Intent(context, BonusIncreasedActivity.class);
					bonusIntent.putExtra("userNo", user.getUserno());
					context.startActivity(bonusIntent);
				}
			}
			StatisticsUtil2.recordEvent(context, "JJ_zengz");
		} else if ("goldBuyRecording".equals(jumpAction)) {// 金币购彩记录
			Intent goldIntent = new Intent(context, MoneyDetailActivity.class);
			goldIntent.putExtra("goldLottery", true);
			context.startActivity(goldIntent);
			StatisticsUtil.recordEvent(context, "grzx_jbgcjl");
		} else if ("goldZhuiHaoRecording".equals(jumpAction) || "302".equals(jumpAction)) {// 金币追号记录
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				((PersonalActivity) context).startActivityForResult(loginIntent, 302);
			} else {
				Intent goldZhuiHaoIntent = new Intent(context, ZhuihaoQueryActivity.class);
				goldZhuiHaoIntent.putExtra("goldLottery", true);
				context.startActivity(goldZhuiHaoIntent);
			}
			StatisticsUtil.recordEvent(context, "grzx_jbzhmx");
		} else if ("goldAccountDetails".equals(jumpAction)) {// 金币帐户明细
			// When the user is logged in, this action opens no screen from here; it asks the
			// PersonalActivity to refresh its coupons.
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				context.startActivity(loginIntent);
			} else {
				((PersonalActivity) context).refreshCoupons();
			}
			StatisticsUtil.recordEvent(context, "grzx_jbzhmx");
		} else if ("goldExchange".equals(jumpAction)) {// 金币兑换
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				context.startActivity(loginIntent);
			} else {
				Intent goldExchangeIntent = new Intent(context, ExchangeActivity.class);
				goldExchangeIntent.putExtra("goldLottery", true);
				context.startActivity(goldExchangeIntent);
			}
			StatisticsUtil.recordEvent(context, "grzx_jbdh");
		} else if ("quanminFeatures0".equals(jumpAction) 
				|| "quanminFeatures1".equals(jumpAction)
				|| "quanminFeatures2".equals(jumpAction)
				|| "quanminFeatures3".equals(jumpAction)) {// 全民特色
			if (jumpLink != null) {
				if (jumpLink.contains("qmcai://")) {
					navigator.handleUrl(jumpLink, false);
				} else {
					Intent intent;
					if (jumpLink.contains("toQmjd=true")) {
						intent = new Intent(context, RecommendMainActivity.class);
					} else {
						intent = new Intent(context, ActionDetailActivity.class);
					}
					intent.putExtra("linkUrl", jumpLink);
					context.startActivity(intent);
				}
			} else {
				Intent goldLottery = new Intent(context, GoldLottery.class);
				context.startActivity(goldLottery);
			}
		} else if ("serviceHotline".equals(jumpAction)) {// 客服热线
			// Needs activity to be set, which happens only when the adapter was built with a
			// PersonalActivity as its context.
			activity.callServiceHotline();
			
		} else if ("onlineService".equals(jumpAction) || "502".equals(jumpAction)) {// 在线客服
			if (!userManager.isLoggedIn()) {
				Intent loginIntent = new Intent(context, UserLoginActivity.class);
				((PersonalActivity) context).startActivityForResult(loginIntent, 502);
			} else {
				// When logged in, the stored user is passed to navigator.openUserInfo; nothing
				// opens if no user loads.
				user = userManager.loadUser();
				if (user != null) {
					navigator.openUserInfo(context, user);
				}
			}
		} else if ("helpCenter".equals(jumpAction)) {// 帮助中心
			Intent helpCenter = new Intent(context, ActionDetailActivity.class);
			helpCenter.putExtra("linkUrl", AppConstants.helpCenterUrl);
			context.startActivity(helpCenter);
			StatisticsUtil.recordEvent(context, "grzx_bzzx");
		}
	}

	/**
	 * Caches the icon and title views of a grid cell so that rebinding skips findViewById.
	 */
	class MenuItemHolder{
		ImageView icon;
		TextView title;
	}
	
}
