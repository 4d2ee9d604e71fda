/*
 * Shows a full-screen drop-down popup of play-method buttons and reports the button the user taps.
 * showPopup inflates the layout, collects the buttons into two ordered vectors, shows one of two
 * sections depending on playType, and highlights the button at the remembered index. onClick
 * records the tapped position in selectedIndexes, passes an index and the button's text to the
 * SelectionListener, logs statistics events for the second group, then dismisses the popup.
 * showPopup sets the popup, context and playType that getTitle and onClick read, so it must run
 * before either of them.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.util.StatisticsUtil;
import com.briderel.util.StatisticsUtil2;

import java.util.Vector;

public class PlayMethodSelector implements View.OnClickListener {
	/**
	 * Created on the first getInstance call and returned by every later call, so the remembered
	 * selections carry over from one popup to the next.
	 */
	private static PlayMethodSelector instance;

	private SelectionListener selectionListener;

	/**
	 * Notified through SelectorDismissListener whenever the popup closes: after a button tap, a
	 * tap on the background, or an outside touch.
	 */
	DismissListener dismissListener;
	/**
	 * Position within the visible button group, copied from selectedIndexes in showPopup; getTitle
	 * reads it.
	 */
	public int selectedIndex = 0;
	/**
	 * Filled in getTitle: [0] from lq_touzhu_wanfa, used when playType is not 2, and [1] from
	 * lq_hemai_wanfa, used when playType is 2.
	 */
	private String[][] wanfaNames = new String[2][];

	// [0]: index in the touzhu (guoguan/danguan) list, [1]: index in the hemai list
	private int[] selectedIndexes = {0, 5};

	/**
	 * When true, onClick prefixes each StatisticsUtil event name with "jbp".
	 */
	private boolean jbpEnabled = false;

	public void setJbpEnabled(boolean enabled) {
		this.jbpEnabled = enabled;
	}

	public static PlayMethodSelector getInstance() {
		if (instance == null) {
			instance = new PlayMethodSelector();
		}
		return instance;
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * Sets the slots to 4 and 5; the highlight changes only at the next showPopup, and
	 * selectedIndex is left as it is.
	 */
	public void resetSelection() {
		selectedIndexes[0] = 4;
		selectedIndexes[1] = 5;
	}

	/**
	 * Any value outside 0..9 makes the next showPopup highlight no button, since highlightSelected
	 * then matches no position.
	 */
	public void setGuoguanIndex(int index) {
		selectedIndexes[0] = index;
	}

	/**
	 * 在没有打开排序前，显示的文字
	 */
	public String getTitle() {
		// Uses the context stored by showPopup, so calling this before the first showPopup throws
		// a NullPointerException.
		wanfaNames[0] = context.getResources().getStringArray(R.array.lq_touzhu_wanfa);
		wanfaNames[1] = context.getResources().getStringArray(R.array.lq_hemai_wanfa);
		// For playType 2, positions 4 and 5 return fixed text and other positions index the hemai
		// array; other play types index the touzhu array, e.g. playType 1 with selectedIndex 3
		// returns wanfaNames[0][3].
		if (playType == 2 && selectedIndex == 4) {
			return "混合投注";
		}else if (playType == 2 && selectedIndex == 5) {
			return "全部合买";
		}else if (playType == 2) {
			return wanfaNames[1][selectedIndex];
		} else {
			return wanfaNames[0][selectedIndex];
		}
	}

	PlayMenuPopupWindow popup = null;

	private Context context;

	private Vector<TextView> touzhuViews = new Vector<TextView>();
	private Vector<TextView> guoguanViews = new Vector<TextView>();

	private int playType;

	/**
	 * Each call inflates a fresh layout, rebuilds both button vectors and creates a new popup,
	 * replacing the field that onClick and PopupClickListener dismiss.
	 */
	public PopupWindow showPopup(Context context, View anchor, View topAnchor, int playType) {
		this.context = context;
		// Cleared first so that positions 0..5 and 0..9 refer only to this layout's buttons;
		// leftover views from an earlier popup would shift every index.
		touzhuViews.removeAllElements();
		guoguanViews.removeAllElements();
		this.playType = playType;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = (LinearLayout) inflater.inflate(R.layout.lq_playmethod_screen_window_new, null);
		LinearLayout heMaiLinearLayout = (LinearLayout) v.findViewById(R.id.heMaiLayout);
		LinearLayout touzhuLinearLayout = (LinearLayout) v.findViewById(R.id.touzhuLayout);

		TextView tvShengPingFu = (TextView) v.findViewById(R.id.shengpingfu);
		TextView tvBiFen = (TextView) v.findViewById(R.id.bifen);
		TextView tvBanQuanChang = (TextView) v.findViewById(R.id.banquanchang);
		TextView tvJinQiuShu = (TextView) v.findViewById(R.id.jinqiushu);
		TextView tvHunHeGuoGuan = (TextView) v.findViewById(R.id.hunheguoguan);
		TextView tvQuanBuHeMai = (TextView) v.findViewById(R.id.quanbuhemai);

		// Insertion order fixes each button's position, 0..5, for the group shown when playType is
		// 2.
		touzhuViews.add(tvShengPingFu);
		touzhuViews.add(tvBiFen);
		touzhuViews.add(tvBanQuanChang);
		touzhuViews.add(tvJinQiuShu);
		touzhuViews.add(tvHunHeGuoGuan);
		touzhuViews.add(tvQuanBuHeMai);
		for (int i = 0; i < touzhuViews.size(); i++) {
			touzhuViews.get(i).setOnClickListener(this);
		}

		TextView tvShengPingFu_GGtouzhu = (TextView) v.findViewById(R.id.shengpingfuguoguan);
		TextView tvJinQiuShu_GGtouzhu = (TextView) v.findViewById(R.id.jinqiushuguoguan);
		TextView tvBiFen_GGtouzhu = (TextView) v.findViewById(R.id.bifenguoguan);
		TextView tvBanQuanChang_GGtouzhu = (TextView) v.findViewById(R.id.banquanchangguoguan);

		TextView tvShengPingFu_DGtouzhu = (TextView) v.findViewById(R.id.shengpingfudanguan);
		TextView tvJinQiuShu_DGtouzhu = (TextView) v.findViewById(R.id.jinqiushudanguan);
		TextView tvBiFen_DGtouzhu = (TextView) v.findViewById(R.id.bifendanguan);
		TextView tvBanQuanChang_DGtouzhu = (TextView) v.findViewById(R.id.banquanchangdanguan);

		TextView tvHunHeGuoGuanTouZhu = (TextView) v.findViewById(R.id.hunheguoguantouzhu);
		TextView tvHunHeDanGuanTouZhu = (TextView) v.findViewById(R.id.hunhedanguantouzhu);

		// Positions 0..4 are the guoguan buttons and 5..9 the danguan buttons, matching the cases
		// in onClick.
		guoguanViews.add(tvShengPingFu_GGtouzhu);
		guoguanViews.add(tvJinQiuShu_GGtouzhu);
		guoguanViews.add(tvBiFen_GGtouzhu);
		guoguanViews.add(tvBanQuanChang_GGtouzhu);
		guoguanViews.add(tvHunHeGuoGuanTouZhu);
		guoguanViews.add(tvShengPingFu_DGtouzhu);
		guoguanViews.add(tvJinQiuShu_DGtouzhu);
		guoguanViews.add(tvBiFen_DGtouzhu);
		guoguanViews.add(tvBanQuanChang_DGtouzhu);
		guoguanViews.add(tvHunHeDanGuanTouZhu);
		for (int i = 0; i < guoguanViews.size(); i++) {
			guoguanViews.get(i).setOnClickListener(this);
		}


		// Picks the remembered slot for the group about to be shown; e.g. playType 2 with the
		// defaults gives 5.
		if (this.playType == 2) {
			selectedIndex = selectedIndexes[1];
		} else {
			selectedIndex = selectedIndexes[0];
		}
		if (playType == 2) {
			heMaiLinearLayout.setVisibility(View.VISIBLE);
			touzhuLinearLayout.setVisibility(View.GONE);
			highlightSelected(selectedIndex, touzhuViews);
		} else {
			heMaiLinearLayout.setVisibility(View.GONE);
			touzhuLinearLayout.setVisibility(View.VISIBLE);
			highlightSelected(selectedIndex, guoguanViews);
		}

		// Being focusable and having a non-null background lets an outside touch or the back key
		// dismiss the popup.
		popup = new PlayMenuPopupWindow(v, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.update();
		popup.setBackgroundDrawable(new BitmapDrawable());

		popup.showAsDropDown(anchor);
		popup.setOnDismissListener(new SelectorDismissListener(this));
		// A tap on the layout outside any button closes the popup without making a selection.
		v.setOnClickListener(new PopupClickListener(this));

		return popup;
	}

	/**
	 * Gives the button at index the pressed background and highlight colour and resets all the
	 * others; an index outside the vector leaves every button in the normal style.
	 */
	private void highlightSelected(int index, Vector<TextView> views) {
		for (int i = 0; i < views.size(); i++) {
			if (i == index) {
				views.get(i).setBackgroundResource(R.drawable.common_btn_click);
				views.get(i).setTextColor(context.getResources().getColor(R.color.pull_play_text_color));
			} else {
				views.get(i).setBackgroundResource(R.drawable.common_btn_normal);
				views.get(i).setTextColor(context.getResources().getColor(R.color.gray2));
			}
		}
	}

	private void onTabSelected(TextView view) {
	}

	public interface SelectionListener {
		void onSelected(int index, String itemString);
	}

	@Override
	public void onClick(View v) {
		// With no listener set, a tap does nothing: no index is stored and the popup stays open.
		if (selectionListener != null) {
			String jbpPrefix = jbpEnabled ? "jbp" : "";
			switch (v.getId()) {
				case R.id.shengpingfu:
					selectedIndexes[1] = 0;
					onTabSelected(touzhuViews.get(0));
					selectionListener.onSelected(0, touzhuViews.get(0).getText().toString());
					break;
				case R.id.bifen:
					selectedIndexes[1] = 1;
					onTabSelected(touzhuViews.get(1));
					selectionListener.onSelected(1, touzhuViews.get(1).getText().toString());
					break;
				case R.id.banquanchang:
					selectedIndexes[1] = 2;
					onTabSelected(touzhuViews.get(2));
					selectionListener.onSelected(2, touzhuViews.get(2).getText().toString());
					break;
				case R.id.jinqiushu:
					selectedIndexes[1] = 3;
					onTabSelected(touzhuViews.get(3));
					selectionListener.onSelected(3, touzhuViews.get(3).getText().toString());
					break;
				case R.id.hunheguoguan:
					selectedIndexes[1] = 4;
					onTabSelected(touzhuViews.get(4));
					// Stores position 4 but reports 8 to the listener.
					selectionListener.onSelected(8, touzhuViews.get(4).getText().toString());
					break;
				case R.id.quanbuhemai:
					selectedIndexes[1] = 5;
					onTabSelected(touzhuViews.get(5));
					// Reports -1 for this button while storing position 5.
					selectionListener.onSelected(-1, touzhuViews.get(5).getText().toString());
					break;

				// In this group the stored index and the reported index both equal the button's
				// position in guoguanViews; every case logs a StatisticsUtil event, and positions
				// 0..4 and 9 also log a StatisticsUtil2 event.
				case R.id.shengpingfuguoguan:
					selectedIndexes[0] = 0;
					onTabSelected(guoguanViews.get(0));
					selectionListener.onSelected(0, guoguanViews.get(0).getText().toString());
					StatisticsUtil2.onEvent(context, "To_WEN");
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_sfgg");
					break;
				case R.id.jinqiushuguoguan:
					selectedIndexes[0] = 1;
					onTabSelected(guoguanViews.get(1));
					selectionListener.onSelected(1, guoguanViews.get(1).getText().toString());
					StatisticsUtil2.onEvent(context, "The_NOG");
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_rfsfgg");
					break;
				case R.id.bifenguoguan:
					selectedIndexes[0] = 2;
					onTabSelected(guoguanViews.get(2));
					selectionListener.onSelected(2, guoguanViews.get(2).getText().toString());
					StatisticsUtil2.onEvent(context, "The_S");
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_sfcgg");
					break;
				case R.id.banquanchangguoguan:
					selectedIndexes[0] = 3;
					onTabSelected(guoguanViews.get(3));
					selectionListener.onSelected(3, guoguanViews.get(3).getText().toString());
					StatisticsUtil2.onEvent(context, "Half_TA");
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_dxfgg");
					break;
				case R.id.hunheguoguantouzhu:
					selectedIndexes[0] = 4;
					onTabSelected(guoguanViews.get(4));
					selectionListener.onSelected(4, guoguanViews.get(4).getText().toString());
					StatisticsUtil2.onEvent(context, "Mixed_C");
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_hhgg");
					break;
				case R.id.shengpingfudanguan:
					selectedIndexes[0] = 5;
					onTabSelected(guoguanViews.get(5));
					selectionListener.onSelected(5, guoguanViews.get(5).getText().toString());
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_sfdg");
					break;
				case R.id.jinqiushudanguan:
					selectedIndexes[0] = 6;
					onTabSelected(guoguanViews.get(6));
					selectionListener.onSelected(6, guoguanViews.get(6).getText().toString());
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_rfsfdg");
					break;
				case R.id.bifendanguan:
					selectedIndexes[0] = 7;
					onTabSelected(guoguanViews.get(7));
					selectionListener.onSelected(7, guoguanViews.get(7).getText().toString());
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_sfcdg");
					break;
				case R.id.banquanchangdanguan:
					selectedIndexes[0] = 8;
					onTabSelected(guoguanViews.get(8));
					selectionListener.onSelected(8, guoguanViews.get(8).getText().toString());
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_dxfdg");
					break;
				case R.id.hunhedanguantouzhu:
					selectedIndexes[0] = 9;
					onTabSelected(guoguanViews.get(9));
					selectionListener.onSelected(9, guoguanViews.get(9).getText().toString());
					StatisticsUtil2.onEvent(context, "Mixed_D");
					StatisticsUtil.recordEvent(context, jbpPrefix + "jlwf_hhdg");
					break;
			}
			// Runs after any click while a listener is set, even for an id that matches no case,
			// and triggers SelectorDismissListener.
			popup.dismiss();
		}
	}

	public void setDismissListener(DismissListener dismissListener) {
		this.dismissListener = dismissListener;
	}

	/**
	 * Called by SelectorDismissListener each time the popup closes.
	 */
	public interface DismissListener {
		void onDismiss();
	}
}
