/*
 * Provides the shared list-adapter base for a single-order betting screen. It holds the list of
 * match beans, derives counts of selected matches and dan-marked matches from each bean's
 * selectedStateMap and dan flag, and enforces the dan rules when a row's dan icon is toggled.
 * Subclasses bind rows through the helpers here (team names, dan color and visibility, detail
 * text, check boxes), and RowClickListener routes delete, detail and dan clicks back into this
 * adapter. At construction the hosting Context is probed for SingleOrderActivity and
 * SelectionWatcher.OrderCallback, and changes are pushed to whichever of them is present.
 */
package bet.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.calmelia.classroom.R;
import com.briderel.activity.lottery.code.jc.zq.FootballCode;
import com.briderel.activity.lottery.single.SelectionWatcher;
import com.briderel.activity.lottery.single.SingleOrderActivity;
import com.briderel.component.BetDetailDialog;
import com.briderel.component.JcGroupViewHolders;
import com.briderel.model.single.FootBallSingleInfoBean;
import com.briderel.util.PublicMethod;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBetListAdapter extends BaseAdapter {
	protected Context context;
	protected List<FootBallSingleInfoBean> matches;
	protected LayoutInflater inflater;
	protected String playCode;
	protected String lotno; // 子类读的玩法编号，同 playCode
	/**
	 * Created empty in the constructor and passed by reference into every SelectionWatcher built
	 * from the detail button, so getSelectedItems returns that same list.
	 */
	protected List<FootBallSingleInfoBean> selectedItems;// 已经选择的items
	protected final int maxSelectedRows = 10;// 最多选择场比赛投注
	protected boolean danEnabled = true;
	protected int oddColor = 0;
	protected int titleColor = 0;
	protected SingleOrderActivity orderActivity = null;
	protected String defaultDetailText = ""; // “点击选择”的提示文字
	protected SelectionWatcher.OrderCallback betListener;
	protected FootballCode footballCode;
	protected boolean danHidden = false; // 是否隐藏胆
	/**
	 * Read by canAddDan on every toggle; a subclass can lower it after super() returns, as
	 * CorrectScoreBetAdapter sets it to 2.
	 */
	protected int maxDanMatches = 4; // 最大胆码数

	public abstract String buildBetCode(String lotteryId, List<FootBallSingleInfoBean> items);
	public abstract List<double[]> getOdds(List<FootBallSingleInfoBean> items);
	public abstract String buildBetCodeWithOdds(String lotteryId, List<FootBallSingleInfoBean> items);
	public abstract int getPlayType();

	protected int[] checkBoxIds = new int[] {
			R.id.jclq_check01,
			R.id.jclq_check02,
			R.id.jclq_check03,
			R.id.jclq_check04,
			R.id.jclq_check05,
			R.id.jclq_check06,
			R.id.jclq_check07,
			R.id.jclq_check08,
			R.id.jclq_check09 };

	/**
	 * Fields are assigned before loadColors, bindActivity and bindDanCallback run because those
	 * read context; subclass fields are not yet initialised while these calls run.
	 */
	public BaseBetListAdapter(Context context, List<FootBallSingleInfoBean> matches, boolean danAble, String playCode) {
		this.selectedItems = new ArrayList<>();
		this.context = context;
		this.matches = matches;
		this.playCode = playCode;
		this.lotno = playCode;
		this.danEnabled = danAble;
		this.inflater = LayoutInflater.from(context);
		loadColors();
		bindActivity();
		bindDanCallback();
		defaultDetailText = this.context.getResources().getString( R.string.buy_jc_click_select_text);
	}

	private void bindDanCallback() {
		// When the context does not implement OrderCallback, betListener stays null,
		// notifyOrderChanged does nothing, and SelectionWatcher instances receive null.
		if (context instanceof SelectionWatcher.OrderCallback) {
			this.betListener = (SelectionWatcher.OrderCallback) context;
		}
	}

	public int getCount() {
		// A null list is reported as empty here and in getListSize; the counting methods below
		// iterate matches directly and need it set.
		return this.matches == null ? 0 : this.matches.size();
	}

	public Object getItem(int position) {
		return this.matches.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	protected void loadColors() {
		titleColor = this.context.getResources().getColor( R.color.jczq_against_check_title_color);
		oddColor = this.context.getResources().getColor( R.color.jczq_against_check_odd_color);
	}

	protected void bindActivity() {
		if (this.context instanceof SingleOrderActivity) {
			this.orderActivity = (SingleOrderActivity) context;
		}
	}

	/**
	 * Unmarking an existing dan always succeeds and needs no rule check; when a new dan is
	 * refused, the method returns false without changing the bean or icon.
	 */
	public boolean toggleDan(FootBallSingleInfoBean item,  JcGroupViewHolders.OrderItemHolder holder) {
		boolean result = true;
		if (item.isDan()) {
			item.setDan(false);
			holder.danIcon.setTextColor( this.context.getResources().getColor(R.color.gray2));
		} else if (item.selectedStateMap.size() > 0 && canAddDan() && hasValidDanCount()) {
			item.setDan(true);
			holder.danIcon.setTextColor( this.context.getResources().getColor( R.color.orange4));
		} else {
			result = false;
		}
		return result;
	}

	public void updateDanColor(FootBallSingleInfoBean item , JcGroupViewHolders.OrderItemHolder holder) {
		if (item.isDan()) {
			holder.danIcon.setTextColor(this.context.getResources().getColor(R.color.orange4));
		} else {
			holder.danIcon.setTextColor(this.context.getResources().getColor(R.color.gray2));
		}
	}

	/**
	 * Later checks win: the playCode and match-count tests run last and hide the icon even when
	 * danEnabled is true.
	 */
	public void updateDanVisibility( JcGroupViewHolders.OrderItemHolder holder,  FootBallSingleInfoBean item) {
		if (danHidden) {
			holder.danIcon.setVisibility(View.GONE);
		} else if (danEnabled) {
			holder.danIcon.setVisibility(View.VISIBLE);
		} else {
			// With dan disabled, the bean's flag is also cleared so that countDan and the bet
			// codes stop seeing it.
			item.setDan(false);
			holder.danIcon.setVisibility(View.GONE);
			holder.danIcon.setTextColor( this.context.getResources().getColor( R.color.orange4));
		}
		if ("5006".equals(this.playCode)) {
			holder.danIcon.setVisibility(View.GONE);
		}else if(this.matches.size() <=2){
			holder.danIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 设胆规则
	 * 设置的胆码不能过多，少于三场不能设置胆码
	 *
	 * @return true 符合条件 false 不符合条件
	 */
	public boolean checkDanRules() {
		// Worked example: 4 selected matches give calcDanCount 3; 3 dans hit the equal branch and
		// fail, so the check passes only with 0 to 2 dans. Fewer than 3 selected matches pass only
		// with no dans at all.
		boolean result = false;
		int danCount      = countDan();
		int checkRowCount = countSelectedMatches();
		int calcDanCount  = checkRowCount - 1;

		if (checkRowCount < 3 && danCount > 0) {
			PublicMethod.showDialog(this.context, "不符合设胆条件", "错误");
		} else if (danCount > calcDanCount && calcDanCount > 0) {
			PublicMethod.showDialog(this.context, "胆码不能超过" + (checkRowCount - 1) + "个", "错误");
		} else if (danCount == calcDanCount && calcDanCount > 0) {
			PublicMethod.showDialog(this.context, "胆码不能超过" + (checkRowCount - 2) + "个", "错误");
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * 设置几个胆
	 *
	 * @return boolean
	 */
	public boolean canAddDan() {
		boolean result = false;
		if (countDan() < this.maxDanMatches) {
			result = true;
		} else {
			ToastUtils.showToast( this.context, "您最多可以选择" + this.maxDanMatches  + "场比赛进行设胆！");
			result = false;
		}
		return result;
	}

	/**
	 * 设置胆码
	 * 至少选择3场比赛才可以设胆
	 *
	 * @return boolean
	 */
	public boolean hasValidDanCount() {
		boolean result = false;
		int danCount      = countDan();
		//有效内容的个数
		int checkRowCount = countSelectedMatches();
		// Example: 5 selected matches give calDan 3, so a new dan is allowed while 0, 1 or 2
		// exist, leaving at most 3 dans; with 3 selected matches at most 1 dan can be set.
		int calDan = checkRowCount - 2;

		if (checkRowCount < 3) {
			ToastUtils.showToast(this.context, "请您至少选择3场比赛，才能设胆");
		} else if (danCount < calDan) {
			result = true;
		} else {
			ToastUtils.showToast(this.context, "胆码不能超过" + calDan + "个");
		}
		return result;
	}

	/**
	 * 计算选择了多少个赛事
	 */
	public int countSelectedMatches() {
		int count = 0;
		for (FootBallSingleInfoBean item : this.matches) {
			// Any entry in the map counts, including one stored as false.
			if (item.selectedStateMap.size() > 0) {
				count++;
			}
		}
		return count;
	}

	/**
	 * 选择专区，判断 FootBallSingleInfoBean 是否选择
	 * @return true or false
	 */
	public boolean hasSelectedMatch() {
		boolean result = false;
		if (null != this.matches) {
			for (FootBallSingleInfoBean bean : this.matches) {
				if (bean.selectedStateMap.size() > 0) {
					result = true;
					return result;
				}
			}
		}
		return result;
	}

	/**
	 * 计数有多少个胆码
	 */
	public int countDan() {
		int count = 0;
		for (FootBallSingleInfoBean item : this.matches) {
			// A dan flag on a match with no selections is not counted.
			if (item.selectedStateMap.size() > 0 && item.isDan()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * @return 比赛场次
	 */
	public int getMatchCount() {
		return matches.size();
	}

	public List<FootBallSingleInfoBean> getSelectedItems() {
		return this.selectedItems;
	}

	protected void bindTeamNames(JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean item) {
		holder.homeTeamName.setText(item.getHomeTeam());
		holder.guestTeamName.setText(item.getGuestTeam());
	}

	// 从比赛列表中移除
	@SuppressWarnings("SuspiciousMethodCalls")
	protected void removeMatch(FootBallSingleInfoBean item) {
		// Only a bean already in the list is touched; its selections are cleared before removal so
		// the bean carries no selected state afterwards.
		if (this.matches.contains(item)) {
			item.clearSelectedState();
			this.matches.remove(item);
			if (this.context instanceof SingleOrderActivity) {
				// orderActivity is non-null here because bindActivity assigned it under the same
				// instanceof test.
				this.orderActivity.notifyOrderChanged();
			}
		}
	}

	// 所有变成”普通“
	private void clearDan() {
		for (FootBallSingleInfoBean info : matches) {
			info.setDan(false);
		}
	}

	protected void bindDetailText(JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean item) {
		// Empty or null detailBtnText falls back to the prompt loaded in the constructor.
		if (TextUtils.isEmpty(item.detailBtnText)) {
			holder.detailButton.setText(defaultDetailText);
		} else {
			holder.detailButton.setText(item.detailBtnText);
		}
	}

	public int getListSize() {
		return matches == null ? 0 : matches.size();
	}

	public void setDanEnabled(boolean danEnabled) {
		this.danEnabled = danEnabled;
	}

	// 如果订单有改变，需要调用此方法通知
	public void notifyOrderChanged() {
		if (betListener != null) {
			betListener.notifyOrderChanged();
		}
	}

	/**
	 * One instance is created per row bind, capturing that row's holder and bean; the clicked
	 * view's id decides the action.
	 */
	public class RowClickListener implements View.OnClickListener {

		private JcGroupViewHolders.OrderItemHolder holder;
		private FootBallSingleInfoBean bean;

		public RowClickListener(JcGroupViewHolders.OrderItemHolder holder, FootBallSingleInfoBean bean) {
			this.holder = holder;
			this.bean = bean;
		}

		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.bdOlderDeleteIcon:
					// Dan marks are cleared on every match, not only the deleted one, before the
					// row is removed.
					clearDan();  // 删除所有胆
					removeMatch(this.bean);
					break;
				case R.id.showDetailButton:
					// The dialog is shown on the activity's contentView, so without a
					// SingleOrderActivity host the button does nothing.
					if (orderActivity != null) {
						SelectionWatcher watcher = new SelectionWatcher(this.bean, playCode, selectedItems, betListener, true);
						 BetDetailDialog.create(context,this.bean, watcher, this.holder, matches, true).show(orderActivity.contentView, playCode);
					}
					break;
				case R.id.bdOrderDanIcon:
					// The activity is notified only when toggleDan actually changed the flag.
					if (toggleDan(this.bean, this.holder) && context instanceof SingleOrderActivity) {
						orderActivity.notifyOrderChanged();
					}
					break;
				default:
					break;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public List<FootBallSingleInfoBean> getMatches() {
		return matches;
	}

	public void setMatches(List<FootBallSingleInfoBean> matches) {
		this.matches = matches;
	}

	public void bindCheckBoxes( JcGroupViewHolders.OrderItemHolder holder,  FootBallSingleInfoBean item, SelectionWatcher watcher) {
		// The loop runs over holder.checkBoxes, and each box index doubles as the key into
		// selectedStateMap, with a missing key shown unchecked. Each box gets its own listener,
		// all sharing the one watcher.
		for (int index = 0; index < holder.checkBoxes.length; ++index) {
			if (item.selectedStateMap.containsKey(index)) {
				holder.checkBoxes[index].setChecked(item.selectedStateMap.get(index));
			} else {
				holder.checkBoxes[index].setChecked(false);
			}
			holder.checkBoxes[index].setOnClickListener(new CheckBoxClickListener(this, watcher));
		}
	}

}
