/*
 * When the list popup closes, this resets the owning selector button's title text to its normal
 * item colour.
 */
package com.briderel.component.live;

import android.widget.PopupWindow;

import com.calmelia.classroom.R;

/**
 * 菜单关闭事件
 */
class MenuDismissListener implements PopupWindow.OnDismissListener {

	final  SelectorButton selectorButton;

	MenuDismissListener(SelectorButton selectorButton) {
		this.selectorButton = selectorButton;
	}

	public void onDismiss() {
		selectorButton.selectorTitleText.setTextColor(selectorButton.mContext.getResources().getColor(R.color.jc_item_text_bg));
	}
}
