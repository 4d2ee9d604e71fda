/*
 * Order list rows for TeamInfo entries in betList, each showing the teams, three odds,
 * home/draw/guest toggles and a dan toggle. Tapping an option flips the info's flag, redraws it,
 * adjusts onClickNum and then calls onSelectionChanged. That step may clear dans and then asks the
 * hosting ZcOrderActivity to refresh. Bet count, the dan check and bet text go to
 * PlainBetCalculator for lotNo "4001" and to DanBetCalculator for "4002". The context must be a
 * ZcOrderActivity, because the handlers cast it.
 */
package app.lottery.betui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.zc.ZcOrderActivity;
import com.briderel.model.TeamInfo;

import betcalc.DanBetCalculator;
import betcalc.PlainBetCalculator;
import toast.ToastUtils;

/**
 * 足彩订单列表
 */
public class ZcOrderListAdapter extends BetCounterBase {

	public ZcOrderListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ZcOrderViewHolder holder;
		if (convertView == null) {
			holder = new ZcOrderViewHolder();
			convertView = inflater.inflate(R.layout.buy_zc_order_list_item, null);
			holder.homeLayout = (TextView) convertView.findViewById(R.id.homeLayout);
			holder.vsLayout = (TextView) convertView.findViewById(R.id.vsLayout);
			holder.guestLayout = (TextView) convertView.findViewById(R.id.guestLayout);
			holder.homeTeamName = (TextView) convertView.findViewById(R.id.homeTeamName);
			holder.guestTeamName = (TextView) convertView.findViewById(R.id.guestTeamName);
			holder.homeWinOdds = (TextView) convertView.findViewById(R.id.homeWinOdds);
			holder.standoffOdds = (TextView) convertView.findViewById(R.id.standoffOdds);
			holder.guestWinOdds = (TextView) convertView.findViewById(R.id.guestWinOdds);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.zcOlderDeleteIcon);
			holder.danIcon = (TextView) convertView.findViewById(R.id.zcOrderDanIcon);
			holder.danLayout = (TextView) convertView.findViewById(R.id.danLayout);

			// 初始化三个按钮ID
			holder.homeLayout.setId(0);
			holder.vsLayout.setId(1);
			holder.guestLayout.setId(2);
			convertView.setTag(holder);
		} else {
			holder = (ZcOrderViewHolder) convertView.getTag();
		}

		// With a null or empty betList, the row is returned unbound and without listeners.
		if (betList == null || betList.size() == 0) {
			return convertView;
		}

		final TeamInfo info = betList.get(position);
		holder.homeTeamName.setText(info.getHomeTeam());
		holder.guestTeamName.setText(info.getGuestTeam());

		String homeOdds = info.getHomeWinAvgOuPei();
		String standoffOdds = info.getStandoffAvgOuPei();
		String guestOdds = info.getGuestWinAvgOuPei();

		// Null or whitespace-only odds show as "- -"; for example, " " trims to empty and shows
		// the placeholder.
		if (homeOdds != null && !"".equals(homeOdds.trim())) {
			holder.homeWinOdds.setText(homeOdds);
		} else {
			holder.homeWinOdds.setText("- -");
		}
		if (standoffOdds != null && !"".equals(standoffOdds.trim())) {
			holder.standoffOdds.setText(standoffOdds);
		} else {
			holder.standoffOdds.setText("- -");
		}
		if (guestOdds != null && !"".equals(guestOdds.trim())) {
			holder.guestWinOdds.setText(guestOdds);
		} else {
			holder.guestWinOdds.setText("- -");
		}

		updateOptionView(holder.homeLayout, info.isWin(), info);
		updateOptionView(holder.vsLayout, info.isLevel(), info);
		updateOptionView(holder.guestLayout, info.isFail(), info);

		updateTeamColors(info, holder.danIcon, holder.danLayout);

		// Listeners are replaced on every bind and capture this position's info and holder, so a
		// recycled row acts on the item it now shows.
		holder.homeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is flipped first so the redraw, the match count and adjustClickCount
				// all see the new state; teamCount is counted once and shared by the last two
				// calls.
				info.setWin(!info.isWin());
				updateOptionView(holder.homeLayout, info.isWin(), info);
				int teamCount = countSelectedMatches(betList);
				adjustClickCount(info.isWin(), info, teamCount);
				onSelectionChanged(info, holder.danIcon, teamCount);
			}
		});

		holder.guestLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				info.setFail(!info.isFail());
				updateOptionView(holder.guestLayout, info.isFail(), info);
				int teamCount = countSelectedMatches(betList);
				adjustClickCount(info.isFail(), info, teamCount);
				onSelectionChanged(info, holder.danIcon, teamCount);
			}
		});

		holder.vsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				info.setLevel(!info.isLevel());
				updateOptionView(holder.vsLayout, info.isLevel(), info);
				int teamCount = countSelectedMatches(betList);
				adjustClickCount(info.isLevel(), info, teamCount);
				onSelectionChanged(info, holder.danIcon, teamCount);
			}
		});


		holder.danIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dans need more than 9 counted matches. Example: with 10 matches and 3 dans,
				// tapping a selected match flips its dan. With 8 dans, tapping a dan clears it.
				// Any other case shows the limit toast, unless onClickNum is 0, which returns
				// without refreshing.
				if (countSelectedMatches(betList) > 9) {
					if (info.isSelected() && getDanCount() < 8) {
						info.setDan(!info.isDan());
						if (info.isDan()) {
							holder.danIcon.setTextColor(context.getResources().getColor(R.color.orange4));
						} else {
							holder.danIcon.setTextColor(context.getResources().getColor(R.color.gray2));
						}
					} else if (getDanCount() == 8 && info.isDan()) {
						info.setDan(false);
						holder.danIcon.setTextColor(context.getResources().getColor(R.color.gray2));
					} else {
						if (info.onClickNum == 0) {
							return;
						}
						ToastUtils.showMessage(context, "最多只能设8个胆");
					}
					((ZcOrderActivity) context).refreshBetInfo();
				} else {
					ToastUtils.showMessage(context, "至少选择10场比赛可设胆");
				}
			}
		});
		return convertView;
	}

	/**
	 * 选项变化后清理胆码并刷新投注信息
	 */
	private void onSelectionChanged(TeamInfo info, TextView danIcon, int teamCount) {
		// For "4001" this only refreshes. Otherwise, when onClickNum is 0 after adjustClickCount:
		// with more than 9 matches, only this info loses its dan and its icon turns gray. With 9
		// or fewer, every dan in betList is cleared and the whole list is redrawn.
		if ("4001".equals(lotNo)) {
			((ZcOrderActivity) context).refreshBetInfo();
		} else {
			if (info.onClickNum == 0) {
				if (teamCount > 9) {
					if (info.isDan()) {
						info.setDan(false);
						danIcon.setTextColor(context.getResources().getColor(R.color.gray2));
					}
				} else {
					for (int i = 0; i < betList.size(); i++) {
						TeamInfo danInfo = betList.get(i);
						if (danInfo.isDan()) {
							danInfo.setDan(false);
						}
					}
					notifyDataSetChanged();
				}
			}
			((ZcOrderActivity) context).refreshBetInfo();
		}
	}

	private void updateTeamColors(TeamInfo info, TextView danIcon, TextView danLayout) {
		// "4001" hides both dan views. Otherwise the icon is orange only when more than 9 matches
		// are counted and this info is a dan, and gray in every other case.
		if ("4001".equals(lotNo)) {
			danIcon.setVisibility(View.GONE);
			danLayout.setVisibility(View.GONE);
		} else if (countSelectedMatches(betList) <= 9) {
			danIcon.setTextColor(context.getResources().getColor(R.color.gray2));
		} else if (info.isDan()) {
			danIcon.setTextColor(context.getResources().getColor(R.color.orange4));
		} else {
			danIcon.setTextColor(context.getResources().getColor(R.color.gray2));
		}
	}

	@Override
	protected void adjustClickCount(boolean isSelected, TeamInfo info, int teamCount) {
		// onClickNum moves by one per option turned on or off, and teamCount is ignored. Example:
		// starting at 0, home on then draw on gives 2, and home off leaves 1, so dans are cleared
		// only once all three options are off.
		if (isSelected) {
			info.onClickNum++;
		} else {
			info.onClickNum--;
		}
	}

	class ZcOrderViewHolder {
		/**
		 * 主胜
		 */
		TextView homeLayout;
		/**
		 * 平局
		 */
		TextView vsLayout;
		/**
		 * 客胜
		 */
		TextView guestLayout;
		/**
		 * 主队名
		 */
		TextView homeTeamName;

		/**
		 * 客队名
		 */
		TextView guestTeamName;

		/**
		 * 主胜赔率
		 */
		TextView homeWinOdds;
		/**
		 * 平局值
		 */
		TextView standoffOdds;
		/**
		 * 客胜赔率
		 */
		TextView guestWinOdds;

		/**
		 * 胆布局
		 */
		TextView danLayout;

		/**
		 * 删除
		 */
		ImageView deleteIcon;

		/**
		 * 胆
		 */
		TextView danIcon;
	}

	/**
	 * 获取投注注数
	 */
	@Override
	public int getBetCount() {
		// Unknown lot numbers and any exception from a calculator both give 0; the exception is
		// printed.
		try {
			if ("4001".equals(lotNo)) {
				return PlainBetCalculator.getBetCount(betList);
			} else if ("4002".equals(lotNo)) {
				return DanBetCalculator.getBetCount(betList);
			} else {
				return 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public boolean hasDan() {
		try {
			// Unknown lot numbers or a calculator failure report no dan.
			if ("4001".equals(lotNo)) {
				return PlainBetCalculator.hasDan(betList);
			} else if ("4002".equals(lotNo)) {
				return DanBetCalculator.hasDan(betList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;

	}

	/**
	 * 获取投注选号内容
	 */
	@Override
	public String getBetText(int caseType) {
		try {
			// caseType is passed to the calculator as its index; an unknown lot number or a
			// failure gives "".
			if ("4001".equals(lotNo)) {
				return PlainBetCalculator.getBetText(betList, caseType);
			} else if ("4002".equals(lotNo)) {
				return DanBetCalculator.getBetText(betList, caseType);
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 获取彩种比赛中胆的个数
	 */
	final int getDanCount() {
		int danCount = 0;
		// Counts dans over all of betList; the dan handler compares this total with the cap of 8.
		for (int i = 0; i < betList.size(); i++) {
			TeamInfo playSelected = betList.get(i);
			if (playSelected.isDan()) {
				danCount++;
			}
		}
		return danCount;
	}
}
