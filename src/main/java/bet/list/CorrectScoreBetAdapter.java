/*
 * Binds correct-score order rows and turns their selections into bet codes. Each bean's
 * selectedStateMap keys index into scoreCodes, whose 25 entries fall into three groups (0–9,
 * 10–14, 15–24) matched to bfWinOdds, bfLevelOdds and bfFailOdds. buildBetCode writes the codes,
 * buildBetCodeWithOdds appends each selection's odds string, and calculateOdds parses the same
 * odds into doubles per selected match. Dan rules come from the base class, with the dan cap
 * lowered to 2.
 */
package bet.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.model.single.FootBallSingleInfoBean;
import cp.TicketEncoder;

import java.util.ArrayList;
import java.util.List;

public class CorrectScoreBetAdapter extends BaseBetListAdapter implements SelectionWatcher.OrderCallback {

	public CorrectScoreBetAdapter(Context context, List<FootBallSingleInfoBean> matches, boolean danAble, String playCode) {
		super(context, matches, danAble, playCode);
		this.codeHelper = new TicketEncoder(context);
		// Set after super() so it replaces the base default of 4 before any toggle runs.
		maxDanMatches = 2;
	}

	private static final String SCORE_42 = "42", SCORE_99 = "99", SCORE_00 = "00", SCORE_11 = "11", SCORE_22 = "22", SCORE_33 = "33", SCORE_09 = "09", SCORE_01 = "01", SCORE_02 = "02", SCORE_12 = "12", SCORE_03 = "03", SCORE_13 = "13", SCORE_23 = "23", SCORE_04 = "04", SCORE_14 = "14", SCORE_24 = "24", SCORE_90 = "90", SCORE_10 = "10", SCORE_20 = "20", SCORE_21 = "21", SCORE_30 = "30", SCORE_31 = "31", SCORE_32 = "32", SCORE_40 = "40", SCORE_41 = "41";

	/**
	 * A code's position in this array is the key stored in selectedStateMap, so reordering it
	 * changes every encoded bet and breaks the group offsets used for odds below.
	 */
	public static String[] scoreCodes = { SCORE_10, SCORE_20, SCORE_21, SCORE_30, SCORE_31, SCORE_32, SCORE_40, SCORE_41, SCORE_42, SCORE_90,
			// 平
			SCORE_00, SCORE_11, SCORE_22, SCORE_33, SCORE_99,
			// 客胜
			SCORE_01, SCORE_02, SCORE_12, SCORE_03, SCORE_13, SCORE_23, SCORE_04, SCORE_14, SCORE_24, SCORE_09 };

	private TicketEncoder codeHelper;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FootBallSingleInfoBean item = matches.get(position);
		JcGroupViewHolders.OrderItemHolder holder = null;
		// Rows are recycled: child views are looked up once and kept in the holder through the
		// view tag.
		if (convertView == null) {
			holder = new JcGroupViewHolders.OrderItemHolder();
			convertView = inflater.inflate(R.layout.buy_bd_bf_order_list_item, null);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.bdOlderDeleteIcon);
			holder.danIcon = (TextView) convertView.findViewById(R.id.bdOrderDanIcon);
			holder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
			holder.guestTeamName = (TextView) convertView.findViewById(R.id.guestTeamName);
			holder.rangFenText = (TextView) convertView.findViewById(R.id.rangFenLayout);
			holder.detailButton = (TextView) convertView.findViewById(R.id.showDetailButton);
			convertView.setTag(holder);
		} else {
			holder = (JcGroupViewHolders.OrderItemHolder) convertView.getTag();
		}
		bindTeamNames(holder, item);
		// A new listener on every bind ties the recycled views to the current bean rather than the
		// one they last showed.
		RowClickListener clickListener = new RowClickListener(holder, item);
		holder.detailButton.setOnClickListener(clickListener);
		holder.deleteIcon.setOnClickListener(clickListener);
		holder.danIcon.setOnClickListener(clickListener);
		updateDanColor(item, holder);
		updateDanVisibility(holder, item);
		holder.detailButton.setText(item.getDetailBtnText());

		return convertView;
	}

	@Override
	public String buildBetCode(String lotteryId, List<FootBallSingleInfoBean> items) {
		String result = "";
		String normalResult = "";
		String currentBet = "";
		String lotteryCode = this.codeHelper.encode(lotteryId);
		int danCount = 0;
		String playType = "";
		String danGroup = "";

		for (int index = 0; index < items.size(); index++) {
			FootBallSingleInfoBean temp = items.get(index);
			// Only matches with at least one true value are encoded, but every key in their map is
			// written, in the map's iteration order.
			if (temp.selectedStateMap.containsValue(true)) {
				currentBet = temp.getTeamId() + "(";
				for (Integer pos : temp.selectedStateMap.keySet()) {
					currentBet += scoreCodes[pos] + ",";
				}
				// Drops the trailing comma; the same trim-and-append pattern later turns the last
				// | into ^ for normal matches or # for dans.
				currentBet = currentBet.substring(0, currentBet.length() - 1);
				currentBet += ")";
				if (temp.isDan()) {
					danCount++;
					danGroup += currentBet + "|";
				} else {
					normalResult += currentBet + "|";
				}
			}
		}

		normalResult = normalResult.substring(0, normalResult.length() - 1) + "^";
		if (danCount > 0) {
			playType = "2";
			danGroup = danGroup.substring(0, danGroup.length() - 1) + "#";
		} else {
			playType = "1";
		}

		// Example: non-dan match A1 with keys 0 and 10 and dan match B1 with key 15 give A1(10,00)
		// and B1(01), so the result is 50052, the encoded lottery id, then -B1(01)#A1(10,00)^.
		// With no dans, the play digit is 1 and danGroup stays empty.
		result = "5005" + playType + lotteryCode + "-" + danGroup + normalResult;
		return result;
	}

	@Override
	public String buildBetCodeWithOdds(String lotteryId, List<FootBallSingleInfoBean> items) {
		String result = "";
		String currentBet = "";
		String normalResult = "";
		String lotteryCode = this.codeHelper.encode(lotteryId);
		int danCount = 0;
		String playType = "";
		String danGroup = "";

		for (int index = 0; index < items.size(); index++) {
			FootBallSingleInfoBean temp = items.get(index);
			if (temp.selectedStateMap.containsValue(true)) {
				currentBet = temp.getTeamId() + "(";
				String[] codeAndOdds = new String[temp.selectedStateMap.size()];
				// 记录赔率
				int count = 0;
				for (Integer pos : temp.selectedStateMap.keySet()) {
					// Key 12, for instance, falls in the second group and reads bfLevelOdds[2],
					// producing 22_ followed by that odds string.
					if (pos >= 0 && pos <= 9) {
						if (temp.bfWinOdds != null) {
							codeAndOdds[count] = temp.bfWinOdds[pos];
						}
					} else if (pos >= 10 && pos <= 14) {
						if (temp.bfLevelOdds != null) {
							codeAndOdds[count] = temp.bfLevelOdds[pos - 10];
						}
					} else if (pos >= 15 && pos <= 24) {
						if (temp.bfFailOdds != null) {
							codeAndOdds[count] = temp.bfFailOdds[pos - 15];
						}
					}
					currentBet += scoreCodes[pos] + "_" + codeAndOdds[count] + ",";
					count++;
				}
				currentBet = currentBet.substring(0, currentBet.length() - 1);
				currentBet += ")";
				if (temp.isDan()) {
					danCount++;
					danGroup += currentBet + "|";
				} else {
					normalResult += currentBet + "|";
				}
			}
		}
		normalResult = normalResult.substring(0, normalResult.length() - 1) + "^";
		if (danCount > 0) {
			playType = "2";
			danGroup = danGroup.substring(0, danGroup.length() - 1) + "#";
		} else {
			playType = "1";
		}
		result = "5005" + playType + lotteryCode + "-" + danGroup + normalResult;
		return result;
	}

	@Override
	public List<double[]> getOdds(List<FootBallSingleInfoBean> items) {
		// Computes from the adapter's own matches; the items argument is not read.
		return calculateOdds(this.matches);
	}

	public List<double[]> calculateOdds(List<FootBallSingleInfoBean> items) {
		List<double[]> result = new ArrayList<double[]>();
		for (int i = 0; i < items.size(); ++i) {
			FootBallSingleInfoBean temp = items.get(i);
			if (temp.selectedStateMap.size() <= 0) {
				continue;
			}
			try {
				double[] singleOdds = new double[temp.selectedStateMap.size()];
				int index = 0;
				// The index advances only when the group's odds array exists, so unfilled trailing
				// slots stay 0.0. Example: keys 3 and 11 with odds strings 6.5 and 5.0 give [6.5,
				// 5.0], in map iteration order.
				for (Integer pos : temp.selectedStateMap.keySet()) {
					if (pos >= 0 && pos <= 9) {
						if (temp.bfWinOdds != null) {
							singleOdds[index] = Double.parseDouble(temp.bfWinOdds[pos]);
							index++;
						}
					} else if (pos >= 10 && pos <= 14) {
						if (temp.bfLevelOdds != null) {
							singleOdds[index] = Double.parseDouble(temp.bfLevelOdds[pos - 10]);
							index++;
						}
					} else if (pos >= 15 && pos <= 24) {
						if (temp.bfFailOdds != null) {
							singleOdds[index] = Double.parseDouble(temp.bfFailOdds[pos - 15]);
							index++;
						}
					}
				}
				result.add(singleOdds);
			} catch (NumberFormatException ne) {
				result.add(new double[] { 1.0 });
			}
		}
		return result;
	}

	@Override
	public int getPlayType() {
		return 3;
	}

}
