/*
 * Drives the personal-centre expandable menu, where every group has exactly one child: a GridView
 * backed by the PersonalMenuGridAdapter at the same index in subAdapters. Guice injects the
 * context, the session store and the ShellRW key-value store, and the @Singleton annotation gives
 * one shared instance per injector, so its flags persist between screens. setupSubAdapters must
 * run before the child grids show any items. setAccountItems and refreshPersonalInfo index
 * subAdapters directly, so they also need setupSubAdapters to have run first. Group rows read the
 * login state and stored "addInfo" values to decide the coupon badge, and each bind of groups 2
 * and 3 records whether that group is expanded.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.calmelia.classroom.R;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import storage.ShellRW;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Singleton
public class PersonalMenuExpandableAdapter extends BaseExpandableListAdapter {
	@Inject
	private Context context;
	@Inject
	private UserSessionStore userUtils;
	@Inject
	private ShellRW shellRW;

	private LayoutInflater inflater;
	/**
	 * getGroupCount uses this array's length, while getGroupView reads groupIcons and getChildView
	 * reads subAdapters at the same position. A replacement passed to setGroupTitles must
	 * therefore not be longer than those arrays.
	 */
	private String[] groupTitles = {"个人信息","购彩记录","追号记录","账户明细","优惠券","在线客服","客服热线"};
	private PersonalMenuGridAdapter subAdapters[];
	private int[] groupIcons = {
			R.drawable.personal_info_icon,
			R.drawable.personal_bet_icon,
			R.drawable.personal_track_icon,
			R.drawable.personal_account_icon,
			R.drawable.personal_coupon,
			R.drawable.personal_online_service,
			R.drawable.personal_service_icon};
	
	/**
	 * Set by updateVipState; getChildView pushes this value into the hotline grid at index 6 each
	 * time that child is bound.
	 */
	private boolean isVip = false;
	
	//追号记录分组收起时为true
	private boolean trackExpanded = false;
	//账户明细分组收起时为true
	private boolean accountExpanded = false;
	//优惠券数量
	private String couponNum = "";
	
	private String registerNote = "";

	private boolean loginState = false;

	private boolean showBindPhone = false;

	public void setShowBindPhone(boolean showBindPhone) {
		this.showBindPhone = showBindPhone;
	}

	public void setLoginState(boolean loginState) {
		this.loginState = loginState;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	public void setRegisterNote(String registerNote) {
		this.registerNote = registerNote;
	}
	
	/**
	 * Any non-empty loginData is taken as logged in, and VIP is then true only when the stored
	 * addInfo/isVip value equals "1". Empty or null loginData always clears VIP. The adapter then
	 * notifies so that the hotline child rebinds with the new flag.
	 */
	public void updateVipState(String loginData) {
		if (!TextUtils.isEmpty(loginData)) {
			// 设置VIP状态
			if ("1".equals(shellRW.getString("addInfo", "isVip", ""))) {
				isVip = true;
			} else {
				isVip = false;
			}
		} else {
			isVip = false;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groupTitles.length;
	}

	@Override
	public int getChildrenCount(int i) {
		// There is exactly one child row per group, the grid, however many items that grid holds.
		return 1;
	}

	@Override
	public Object getGroup(int i) {
		return groupTitles[i];
	}

	@Override
	public Object getChild(int i, int i2) {
		// Children carry no data object; the child view takes its content from subAdapters
		// instead.
		return null;
	}

	@Override
	public long getGroupId(int i) {
		return i;
	}

	@Override
	public long getChildId(int i, int i2) {
		return i2;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int i, int i2) {
		// Taps are handled by each grid cell's own MenuItemClickListener, so the child row as a
		// whole is not selectable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			// The inflater is created lazily because Guice sets the injected context field only
			// after construction.
			if (inflater == null) {
				inflater = LayoutInflater.from(context);
			}
			
			convertView = inflater.inflate(R.layout.personal_main_menu_list, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
			holder.titleText = (TextView) convertView.findViewById(R.id.text_1);
			holder.arrow = (ImageView) convertView.findViewById(R.id.image_arrow);
			holder.bottomLine = (TextView) convertView.findViewById(R.id.bottom_line);
			holder.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
			holder.bindPhone = (TextView) convertView.findViewById(R.id.bind_phone);
			holder.couponNumText = (TextView) convertView.findViewById(R.id.coupon_num);
			holder.couponRedSign = (ImageView) convertView.findViewById(R.id.image_coupon_redsign);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		holder.titleText.setText(groupTitles[groupPosition]);
		holder.icon.setImageResource(groupIcons[groupPosition]);
		// Groups 0, 4 and 6 show a bottom separator line; all other groups hide it.
		if (groupPosition == 0 || groupPosition == 4 || groupPosition == 6) {
			holder.bottomLine.setVisibility(View.VISIBLE);
		} else {
			holder.bottomLine.setVisibility(View.GONE);
		}

		// The bind-phone prompt appears only on group 0, and only after setShowBindPhone(true) has
		// been called.
		if (groupPosition == 0 && showBindPhone) {
			holder.bindPhone.setVisibility(View.VISIBLE);
		} else {
			holder.bindPhone.setVisibility(View.GONE);
		}

		if (groupPosition == 6) {
			holder.phoneNumber.setVisibility(View.VISIBLE);
		} else {
			holder.phoneNumber.setVisibility(View.GONE);
		}
		
		// For the coupon badge on group 4, a logged-in user sees couponNum when it is non-empty,
		// and the stored isShowRegisterMemo flag is set to false. A logged-out user sees the
		// stored registerGiveMoney text while that flag is still true, which is its default. For
		// example, after one bind while logged in, every later logged-out bind hides the badge.
		if (groupPosition == 4) {
			if (userUtils.isLoggedIn()) {
				shellRW.putBoolean("addInfo", "isShowRegisterMemo", false);
				if (!TextUtils.isEmpty(couponNum)) {
					holder.couponNumText.setVisibility(View.VISIBLE);
					holder.couponNumText.setText(couponNum);
				} else {
					holder.couponNumText.setVisibility(View.GONE);
				}
			} else if (shellRW.getBoolean("addInfo", "isShowRegisterMemo", true)) {
				holder.couponNumText.setVisibility(View.VISIBLE);
				String registerRemark = shellRW.getString("addInfo", "registerGiveMoney", "");
				holder.couponNumText.setText(registerRemark);
			} else {
				holder.couponNumText.setVisibility(View.GONE);
			}
		} else {
			holder.couponNumText.setVisibility(View.GONE);
		}
		
		// Records the expansion state seen at the latest bind of group 2 (read by isTrackExpanded)
		// and of group 3 (read by isAccountExpanded). These values are only as current as the last
		// getGroupView call for that group.
		if (groupPosition == 2 && !isExpanded) {
			trackExpanded = true;
		} else if (groupPosition == 2 && isExpanded) {
			trackExpanded = false;
		}
		
		if (groupPosition == 3 && !isExpanded) {
			accountExpanded = true;
		} else if (groupPosition == 3 && isExpanded) {
			accountExpanded = false;
		}
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if(convertView == null){
			holder = new ChildHolder();
			if (inflater == null) {
				inflater = LayoutInflater.from(context);
			}
			
			convertView = inflater.inflate(R.layout.personal_main_menu_gridview, null);
			holder.menuGrid = (GridView) convertView.findViewById(R.id.personalMenuGridView);
			convertView.setTag(holder);
		}else{
			holder = (ChildHolder)convertView.getTag();  
		}
		
		// Before setupSubAdapters has run, the child grid stays without an adapter. The VIP
		// hotline setting is applied only to the hotline group's adapter at index 6.
		if (subAdapters != null) {
			// The group position indexes subAdapters directly, so there must be at least as many
			// menu lists as there are groups.
			holder.menuGrid.setAdapter(subAdapters[groupPosition]);
			
			if (groupPosition == 6) {
				subAdapters[6].setVipHotline(isVip);
			}
		}
		return convertView;
	}

	class GroupHolder{
		TextView titleText = null;
		ImageView icon,arrow;
		TextView bottomLine;
		TextView phoneNumber;
		TextView bindPhone;
		TextView couponNumText;
		ImageView couponRedSign;
	}
	
	class ChildHolder{
		GridView menuGrid;
	}

	public boolean isTrackExpanded() {
		return trackExpanded;
	}

	public boolean isAccountExpanded() {
		return accountExpanded;
	}

	/**
	 * The array is sized only on the first call, so later calls must pass no more lists than the
	 * first one did. Each call rebuilds every grid adapter from the current lists and then
	 * notifies, so the child rows are bound again.
	 */
	public void setupSubAdapters(Context context,ArrayList<List<Map<String,Object>>> personalMenuList,PublicMethod navigator,UserSessionStore userManager){
		if (subAdapters == null) {
			subAdapters = new PersonalMenuGridAdapter [personalMenuList.size()];
		}
		for(int i = 0;i < personalMenuList.size();i ++){
			subAdapters[i] = new PersonalMenuGridAdapter(context, personalMenuList.get(i),navigator,userManager);
		}
		
		notifyDataSetChanged();
	}

	/**
	 * Replaces only the items of the account-details grid at index 3 and notifies that grid alone;
	 * the expandable list itself is not refreshed.
	 */
	public void setAccountItems(List<Map<String,Object>> menuItems) {
		subAdapters[3].setItems(menuItems);
		subAdapters[3].notifyDataSetChanged();
	}

	public void setGroupTitles(String[] groupTitles) {
		this.groupTitles = groupTitles;
	}

	/**
	 * Runs the click handler of the personal-info grid at index 0 with a null link. For example,
	 * refreshPersonalInfo("personalInformation") opens the login screen or the personal centre,
	 * exactly as a tap would.
	 */
	public void refreshPersonalInfo(String jumpAction){
		subAdapters[0].onMenuClick(jumpAction,null);
	}
}
