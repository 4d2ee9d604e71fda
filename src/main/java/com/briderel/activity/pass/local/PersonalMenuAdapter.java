/*
 * Builds a personal-menu screen as an expandable list in which each group is one menu row (icon,
 * title and optional badges) and each group has exactly one child, a GridView whose adapter comes
 * from an array filled by setupGridAdapters. Callers push display state through the setters
 * (bind-phone flag, coupon count, coupon red sign, and VIP through updateVipState), and
 * getGroupView and getChildView read that state each time a row is drawn. Only updateVipState and
 * setupGridAdapters call notifyDataSetChanged themselves. Group positions index groupIcons and
 * gridAdapters directly, so the title array must not be longer than either. setupGridAdapters must
 * run before setGridItems or updateInfoGrid, which use the array without a null check.
 */
package com.briderel.activity.pass.local;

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
import com.briderel.adapter.PersonalMenuGridAdapter;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;
import storage.ShellRW;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Singleton
public class PersonalMenuAdapter extends BaseExpandableListAdapter {

    /**
     * Created on the first request for a row view, from the injected context, and reused for every
     * later row.
     */
    private LayoutInflater inflater;
    
    @Inject
    private Context context;

    /**
     * Holds one grid adapter per group, indexed by group position. It stays null until
     * setupGridAdapters runs, and getChildView leaves the grid empty while it is null.
     */
    private PersonalMenuGridAdapter[] gridAdapters;
    
    private boolean isVip = false;
    
    /**
     * Written only in getGroupView: true when group 2 was last drawn collapsed, false when it was
     * last drawn expanded.
     */
    private boolean isGroupTwoExpanded = false;
    
    private boolean isGroupThreeExpanded = false;
    
    /**
     * Shown as a badge on group 4 unless it is empty or "0".
     */
    private String couponNum = "";
    
    private boolean couponRedSign = false;
    
    private boolean showBindPhone = false;
    
    @Inject
    private UserSessionStore userSessionStore;
    
    @Inject
    private ShellRW shellRW;

	/**
	 * The group count equals this array's length, so by default there is a single group until
	 * setGroupTitles replaces it.
	 */
	private String[] groupTitles = {"个人信息"};

    /**
     * Indexed by group position, so only positions 0 to 5 have an icon.
     */
    private int[] groupIcons = { R.drawable.personal_info_icon, R.drawable.personal_bet_icon,
            R.drawable.personal_track_icon, R.drawable.personal_account_icon, R.drawable.personal_coupon, R.drawable.personal_service_icon};

    public void setShowBindPhone(boolean showBindPhone) {
		this.showBindPhone = showBindPhone;
	}

	public void setCouponRedSign(boolean couponRedSign) {
		this.couponRedSign = couponRedSign;
	}

	public void setCouponNum(String couponNum) {
		this.couponNum = couponNum;
	}

	/**
	 * The argument only acts as a gate: when it is empty or null the user is marked non-VIP
	 * without reading storage. Otherwise VIP status comes from the stored "addInfo"/"isVip" value.
	 * For example, an argument of "x" with stored "1" gives true, and stored "" gives false. The
	 * refresh at the end makes getChildView reapply the VIP hotline flag.
	 */
	public void updateVipState(String updateState) {
        if (!TextUtils.isEmpty(updateState)) {
            if ("1".equals(shellRW.readString("addInfo", "isVip", ""))) {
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
    public int getChildrenCount(int groupPosition) {
        // Each group's only child is its grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child data object exists, because child content comes from the group's grid adapter.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they stay stable only while the title array is unchanged.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        MenuItemHolder menuItemHolder;

        // On a fresh row, the subviews are looked up once and cached in the tag; a recycled row
        // reuses the cached holder.
        if (convertView == null) {
            menuItemHolder = new MenuItemHolder();
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            convertView = inflater.inflate(R.layout.personal_main_menu_list, null);

            menuItemHolder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
            menuItemHolder.title = (TextView) convertView.findViewById(R.id.text_1);
            menuItemHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.image_arrow);
            menuItemHolder.bottomLine = (TextView) convertView.findViewById(R.id.bottom_line);
            menuItemHolder.phoneNumber = (TextView) convertView.findViewById(R.id.phone_number);
            menuItemHolder.bindPhoneText = (TextView) convertView.findViewById(R.id.bind_phone);
            menuItemHolder.couponNumText = (TextView) convertView.findViewById(R.id.coupon_num);
            menuItemHolder.couponRedSignIcon = (ImageView) convertView.findViewById(R.id.image_coupon_redsign);
            convertView.setTag(menuItemHolder);
        } else {
            menuItemHolder = (MenuItemHolder) convertView.getTag();
        }

        menuItemHolder.title.setText(groupTitles[groupPosition]);
        menuItemHolder.icon.setImageResource(groupIcons[groupPosition]);
        
        // The bottom divider shows only under groups 0, 4 and 5.
        if (groupPosition == 0 || groupPosition == 4 || groupPosition == 5) {
        	menuItemHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
        	menuItemHolder.bottomLine.setVisibility(View.GONE);
        }
        
        if (groupPosition == 0 && showBindPhone) {
        	menuItemHolder.bindPhoneText.setVisibility(View.VISIBLE);
        } else {
        	menuItemHolder.bindPhoneText.setVisibility(View.GONE);
        }
        
        if (groupPosition == 5) {
        	menuItemHolder.phoneNumber.setVisibility(View.VISIBLE);
        } else {
        	menuItemHolder.phoneNumber.setVisibility(View.GONE);
        }
        
        // The coupon badge needs all of these: group 4, a non-empty count other than "0", and a
        // logged-in session. For example, "3" shows "3张", while "0" hides both the count and the
        // red sign.
        if (groupPosition == 4 && !TextUtils.isEmpty(couponNum) && userSessionStore.isLoggedIn() && !"0".equals(couponNum)) {
        	menuItemHolder.couponNumText.setVisibility(View.VISIBLE);
        	if (couponRedSign) {
        		menuItemHolder.couponRedSignIcon.setVisibility(View.VISIBLE);
        	} else {
        		menuItemHolder.couponRedSignIcon.setVisibility(View.GONE);
        	}
        	menuItemHolder.couponNumText.setText(couponNum + "张");
        } else {
        	// Both badges are hidden explicitly so that a recycled row does not keep badges from
        	// another group.
        	menuItemHolder.couponNumText.setVisibility(View.GONE);
        	menuItemHolder.couponRedSignIcon.setVisibility(View.GONE);
        }
        
        // This inverts isExpanded, so a collapsed group 2 records true.
        if (groupPosition == 2 && !isExpanded) {
        	isGroupTwoExpanded = true;
        } else if (groupPosition == 2 && isExpanded) {
        	isGroupTwoExpanded = false;
        }
        
        if (groupPosition == 3 && !isExpanded) {
        	isGroupThreeExpanded = true;
        } else if (groupPosition == 3 && isExpanded) {
        	isGroupThreeExpanded = false;
        }
        
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        GridViewHolder gridViewHolder;

        if (convertView == null) {
            gridViewHolder = new GridViewHolder();
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            convertView = inflater.inflate(R.layout.personal_main_menu_gridview, null);
            gridViewHolder.gridView = (GridView) convertView.findViewById(R.id.personalMenuGridView);
            convertView.setTag(gridViewHolder);
        } else {
            gridViewHolder = (GridViewHolder) convertView.getTag();
        }
        
        // Each group's grid gets that group's adapter when the child is drawn.
        if (null != gridAdapters) {
        	gridViewHolder.gridView.setAdapter(gridAdapters[groupPosition]);
        	
        	// Every child draw writes the fifth adapter's hotline flag: true only while drawing
        	// group 4 for a VIP, and false for any other group. gridAdapters must therefore hold
        	// at least five entries once it is set.
        	if (groupPosition == 4 && isVip) {
        		gridAdapters[4].setVipHotline(true);
        	} else {
        		gridAdapters[4].setVipHotline(false);
        	}
        }
        
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The grid child cannot be selected as a list row.
        return false;
    }
    
	public boolean isGroupTwoExpanded() {
		return isGroupTwoExpanded;
	}

	public boolean isGroupThreeExpanded() {
		return isGroupThreeExpanded;
	}

	public void setupGridAdapters(Context context, ArrayList<List<Map<String, Object>>> menuItems,
                                  PublicMethod publicMethod, UserSessionStore userSessionStore) {
		// The array is allocated only on the first call, sized to that call's list. Later calls
		// refill it by index, so they must not pass more lists than the first call did.
		if (null == gridAdapters) {
			gridAdapters = new PersonalMenuGridAdapter[menuItems.size()];
		}
        for(int i =0 ; i < menuItems.size(); i ++) {
        	// Each call builds fresh adapters, replacing any earlier ones at the same index.
        	gridAdapters[i] = new PersonalMenuGridAdapter(context, menuItems.get(i),
        	        publicMethod, userSessionStore);
        }

        // The refresh makes child views attach the new adapters.
        notifyDataSetChanged();
    }

	public void setGridItems(List<Map<String, Object>> items) {
		// This always targets the fourth grid and refreshes only that grid, not the outer list.
		gridAdapters[3].setItems(items);
		gridAdapters[3].notifyDataSetChanged();
	}
	
	public void setGroupTitles(String[] groupTitles) {
		// No refresh happens here, so callers must notify after replacing the titles.
		this.groupTitles = groupTitles;
	}


    class MenuItemHolder {
        TextView title = null;
        ImageView icon = null;
        ImageView arrowIcon = null;
        TextView bottomLine;
        TextView phoneNumber;
        TextView bindPhoneText;
        TextView couponNumText;
        ImageView couponRedSignIcon;
    }

    class GridViewHolder {
        GridView gridView;
    }
    
    public void updateInfoGrid(String isCaiYouV) {
        // This forwards the value to the first grid adapter's onMenuClick with a null second
        // argument. It needs setupGridAdapters to have run first.
        gridAdapters[0].onMenuClick(isCaiYouV, null);
    }

}
