/*
 * Shows a full-screen list for picking a card expiry month or year. The caller passes the context
 * and a titleType of 月 or 年 on each call. fillItems builds the rows as maps, and the adapter gets
 * the same titleType. Each call creates a new list and a new PopupWindow, and dismissPopup and
 * isShowing refer to that latest window.
 */
package com.briderel.recharge.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.payment.adapter.SelectCardDateAdapter;
import com.calmelia.classroom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类DateSelectPopup.java的实现描述：选择银行卡有效期的弹窗popup
 * 
 */
public class DateSelectPopup {

	private DateSelectCallback callback;

	private SelectCardDateAdapter adapter;

	private PopupWindow popup = null;

	public void setCallback(DateSelectCallback callback) {

		this.callback = callback;
	}

	public void showPopup(View parent, Context context, String titleType) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout viewLayout = (RelativeLayout) inflater.inflate(R.layout.select_card_date_window_layout, null);

		ListView dateListView = (ListView) viewLayout.findViewById(R.id.selectDateView);
		TextView titleView = (TextView) viewLayout.findViewById(R.id.dateLayoutTitle);
		titleView.setText("有效期-" + titleType);

		// Filled in place by fillItems. It stays empty for any titleType other than 月 or 年, which
		// gives an empty list on screen.
		ArrayList<Map<String, Object>> monthArray = new ArrayList<Map<String, Object>>();

		fillItems(titleType, monthArray);
		adapter = new SelectCardDateAdapter(context, monthArray, titleType);
		dateListView.setAdapter(adapter);

		popup = new PopupWindow(viewLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	/**
	 * Each row map holds a title string and a rechargeType boolean. Only the first row's flag is
	 * true, so the first month or year starts marked.
	 */
	private void fillItems(String titleType, List<Map<String, Object>> monthArray) {

		if ("月".equals(titleType)) {

			// Zero-padded, so every month title has two digits.
			String[] monthStrArray = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };

			for (int i = 0; i < monthStrArray.length; i++) {

				Map<String, Object> dicData = new HashMap<String, Object>();
				dicData.put("title", monthStrArray[i]);
				if (i == 0) {
					dicData.put("rechargeType", true);
				} else {
					dicData.put("rechargeType", false);
				}
				monthArray.add(dicData);
			}

		} else if ("年".equals(titleType)) {

			// Twenty consecutive years starting at 2015: i runs from 0 to 19, giving titles 2015
			// through 2034.
			for (int i = 0; i < 20; i++) {

				Map<String, Object> dicData = new HashMap<String, Object>();
				// Concatenating with the empty string turns the int into its decimal text.
				dicData.put("title", "" + (2015 + i));
				if (i == 0) {
					dicData.put("rechargeType", true);
				} else {
					dicData.put("rechargeType", false);
				}

				monthArray.add(dicData);
			}
		}
	}

	public void dismissPopup() {

		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}

	}

	public boolean isShowing() {

		return popup == null ? false : popup.isShowing();
	}

	public interface DateSelectCallback {

		void onSelect(Map<String, Object> date);
	}

}
