/*
 * Shows a full-screen popup with one grid of banks, and remembers per slot which position was last
 * chosen. The class is a Guice singleton, so selectedIndexes keeps its values between showPopup
 * calls. xPos picks the slot and is also stored in slotIndex. showPopup resolves the selected
 * index from selectValue and hands it to the adapter. It then shows the window and attaches a
 * background-layout click listener and a grid item listener, both given this instance.
 */
package com.briderel.recharge.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import app.payment.adapter.CommonBankAdapter;
import com.calmelia.classroom.R;

import java.util.List;

/**
 * 类BindBankPopup.java的实现描述：个人中心绑定银行卡的gridview选择银行卡的弹窗
 *
 */
@Singleton
public class BindBankPopup{

	private RelativeLayout layout;
	private GridView gridView;
	@Inject
	private Context context;

	private PopupWindow popup = null;
	/**
	 * Package-private, reachable from other classes in this package.
	 */
	BindBankCallback callback;
	CommonBankAdapter bankAdapter;
	/**
	 * Slot passed to the latest showPopup call.
	 */
	public int slotIndex;

	public void setCallback(BindBankCallback callback) {

		this.callback = callback;
	}

	public void showPopup(View parent, List<String> bankList, int xPos, String selectValue) {

		slotIndex = xPos;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout viewLayout = (LinearLayout) inflater.inflate(R.layout.common_person_bind_bank_window, null);
		layout = (RelativeLayout) viewLayout.findViewById(R.id.commonBindBankLayout);
		gridView = (GridView) viewLayout.findViewById(R.id.commonBindBankGridView);

		// A null or empty selectValue resets the slot to 0. A value that is not in bankList leaves
		// the slot's earlier index in place. With duplicates, the last match wins; a selectValue
		// equal to bankList.get(3) stores 3.
		if (TextUtils.isEmpty(selectValue)) {

			// xPos must be 0, 1 or 2, the length of selectedIndexes, or the array access throws.
			selectedIndexes[xPos] = 0;
		} else {

			for (int i = 0; i < bankList.size(); i++) {

				if (selectValue.equals(bankList.get(i))) {
					selectedIndexes[xPos] = i;
				}
			}
		}
		bankAdapter = new CommonBankAdapter(context, bankList, selectedIndexes[xPos]);
		gridView.setAdapter(bankAdapter);
		gridView.setFocusable(true);

		popup = new PopupWindow(viewLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

		layout.setOnClickListener(new BindBankLayoutListener(this));

		gridView.setOnItemClickListener(new GoldLotteryManager(this));

	}

	/**
	 * 按位置记录上次选中的下标
	 */
	public int[] selectedIndexes = { 0, 0, 0 };

	/**
	 * Clears only slot 2; slots 0 and 1 keep their remembered positions.
	 */
	public void resetSelection() {

		selectedIndexes[2] = 0;
	}

	final void dismissPopup() {

		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	public boolean isShowing() {

		return popup == null ? false : popup.isShowing();
	}

	public interface BindBankCallback {

		void onSelect(String bank);
	}

}
