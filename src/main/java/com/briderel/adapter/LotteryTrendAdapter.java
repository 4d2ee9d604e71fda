/*
 * Base state for draw-history adapters: the list of PrizeInfoBean draws, the current issue and
 * whether to hide it, per-row miss and output number arrays, and trend labels and colors.
 * Subclasses supply getView and read these protected fields directly, as HappyTenListAdapter does
 * with prizeInfos, context and inflater. addMissRow turns a draw's miss JSON into an int array
 * row. The bindRow helpers copy one row of outputData onto a vector of buttons in a color per
 * lottery type, and getDisplayText picks the placeholder text for undrawn issues.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.calmelia.classroom.R;
import com.briderel.model.PrizeInfoBean;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 各彩种开奖走势(包括开奖号码、号码遗漏、图标)适配器基类
 * 
 */
public abstract class LotteryTrendAdapter extends BaseAdapter {

	/* 开奖列表数据 */
	protected List<PrizeInfoBean> prizeInfos = new ArrayList<PrizeInfoBean>();
	protected Context context;
	protected LayoutInflater inflater;
	protected String currentIssue;
	protected boolean hideCurrentIssue;
	protected String placeholderText = "";

	protected List<String> labels = new ArrayList<String>();
	protected boolean showTrend = true;
	protected String[] trendLabels = { "出现次数", "平均遗漏", "最大遗漏", "最大连出" };
	protected int[] trendColors = { R.color.eleven_history_trend_count,
			R.color.elevent_history_trnd_max_output,
			R.color.elevent_history_trnd_average_miss,
			R.color.elevent_history_trnd_max_miss };
	/**
	 * Each entry is one row of ints, or null when the draw has no miss data; it is filled by
	 * addMissRow or replaced through setMissData.
	 */
	protected List<int[]> missData = new ArrayList<int[]>();
	/**
	 * Rows read by the bindRow helpers, where value i of a row goes to button i.
	 */
	protected List<int[]> outputData = new ArrayList<int[]>();
	protected boolean showMissRow = false;

	protected int trendDepth = 4;

	/**
	 * The constructor also builds the inflater that subclasses use to create row views.
	 */
	public LotteryTrendAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public String getCurrentIssue() {
		return currentIssue;
	}

	public void setCurrentIssue(String currentIssue) {
		this.currentIssue = currentIssue;
	}

	public boolean getHideCurrentIssue() {
		return hideCurrentIssue;
	}

	public void setHideCurrentIssue(boolean value) {
		this.hideCurrentIssue = value;
	}

	public boolean getShowMissRow() {
		return showMissRow;
	}

	public void setShowMissRow(boolean showMissRow) {
		this.showMissRow = showMissRow;
	}

	public List<int[]> getOutputData() {
		return outputData;
	}

	public void setOutputData(List<int[]> outputData) {
		this.outputData = outputData;
	}

	public List<int[]> getMissData() {
		return missData;
	}

	public void setMissData(List<int[]> missData) {
		this.missData = missData;
	}

	public int getTrendDepth() {
		return trendDepth;
	}

	public void setTrendDepth(int trendDepth) {
		this.trendDepth = trendDepth;
	}

	public void setPrizeInfos(List<PrizeInfoBean> prizeInfos) {
		this.prizeInfos = prizeInfos;
	}

	public List<PrizeInfoBean> getPrizeInfos() {
		return prizeInfos;
	}

	public void setPlaceholderText(String placeholderText) {
		this.placeholderText = placeholderText;
	}

	public void setShowTrend(boolean showTrend) {
		this.showTrend = showTrend;
	}

	/**
	 * Writes each value of the given outputData row as text on the matching button, then makes the
	 * button visible and colors it gray. Nothing is bound unless outputData has at least two rows
	 * and that row is non-null, and missBtns needs at least as many buttons as the row has values.
	 */
	protected void bindRowGray(int row, Vector<Button> missBtns,
			final Context context) {
		if (outputData.size() != 0 && outputData.size() != 1 && outputData != null
				&& outputData.get(row) != null) {
			final int rowLength = outputData.get(row).length;
			for (int i = 0; i < rowLength; i++) {
				if (outputData.get(row) != null) {
					missBtns.get(i).setVisibility(View.VISIBLE);
					missBtns.get(i).setText("" + outputData.get(row)[i]);
					missBtns.get(i).setTextColor(
							context.getResources().getColor(R.color.gray7));
				}
			}
		}
	}

	/**
	 * Same binding as bindRowGray, but in the poker draw text color.
	 */
	protected void bindRowPuker(int row, Vector<Button> missBtns,
			final Context context) {
		if (outputData.size() != 0 && outputData.size() != 1 && outputData != null
				&& outputData.get(row) != null) {
			final int rowLength = outputData.get(row).length;
			for (int i = 0; i < rowLength; i++) {
				if (outputData.get(row) != null) {
					missBtns.get(i).setVisibility(View.VISIBLE);
					missBtns.get(i).setText("" + outputData.get(row)[i]);
					missBtns.get(i).setTextColor(
							context.getResources().getColor(
									R.color.lottery_puker_kaijiang_text_color));
				}
			}
		}
	}

	/**
	 * Same binding as bindRowGray, but in the K3 trend text color.
	 */
	protected void bindRowK3(int row, Vector<Button> missBtns, final Context context) {
		if (outputData.size() != 0 && outputData.size() != 1 && outputData != null
				&& outputData.get(row) != null) {
			final int rowLength = outputData.get(row).length;
			for (int i = 0; i < rowLength; i++) {
				if (outputData.get(row) != null) {
					missBtns.get(i).setVisibility(View.VISIBLE);
					missBtns.get(i).setText("" + outputData.get(row)[i]);
					missBtns.get(i).setTextColor(
							context.getResources().getColor(R.color.k3_kaijiang_zoushi_text));
				}
			}
		}
	}

	/**
	 * An empty miss value appends null, which keeps data rows aligned with draws. Otherwise the
	 * "miss" field of the JSON is read and its brackets stripped, e.g. "[3,0,12]" becomes
	 * "3,0,12", and the result is passed to PublicMethod.parseIntArray. On any exception no row is
	 * appended.
	 */
	public void addMissRow(PrizeInfoBean bean, List<int[]> data) {

		try {
			String miss = bean.getMissValue();
			if (TextUtils.isEmpty(miss)) {
				data.add(null);
			} else {
				String missNums = JsonUtils.getJsonValue("miss", miss);
				missNums = missNums.replace("[", "").replace("]", "");
				int[] nums = PublicMethod.parseIntArray(missNums);
				data.add(nums);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the waiting-for-draw text unless every condition holds: both issues non-empty,
	 * hideCurrentIssue set, lottery number "1001" and batchCode equal to the current issue. In
	 * that case a dash placeholder is returned, e.g. currentIssue "345", batchCode "345" and
	 * lotoNo "1001" with hiding on give the dash.
	 */
	protected String getDisplayText(String lotoNo, String batchCode) {
		String number = "等待开奖";
		try {
			if (!TextUtils.isEmpty(batchCode) && !TextUtils.isEmpty(currentIssue) && hideCurrentIssue
					&& "1001".equals(lotoNo) && currentIssue.equals(batchCode)) {
				number = "——";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return number;
	}
}
