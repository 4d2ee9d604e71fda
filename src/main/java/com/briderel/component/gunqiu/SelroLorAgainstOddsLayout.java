/*
 * Shows one selectable odds cell. It inflates its child views into itself, and callers fill in the
 * bet text, odds, handicap text and rise/fall flag through setters. setPlayLiftFlag recolours the
 * odds box and the arrow icon to match the flag. A tap anywhere on the cell first runs checkOdds;
 * the registered OnSelecterListener is notified only when the stored odds are present and
 * positive, and otherwise a "market changed" toast is shown.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.component.ShapeTextView;

import toast.ToastUtils;

public class SelroLorAgainstOddsLayout extends LinearLayout implements View.OnClickListener{
	
	/** 投注状态 **/
	private String playState;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private String lotNo;
	private ShapeTextView playOddsView;
	private ImageView playLiftFlagView;
	private TextView playMessageView;
	private TextView rangQiuShu;
	/**
	 * Keeps the raw value given to setPlayOdds, not the dash placeholder, so that checkOdds can
	 * see an empty value.
	 */
	private String odds;
	
	private OnSelecterListener onSelecterListener;
	private Context mContext;
	
	public SelroLorAgainstOddsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		// Because a root is given, inflate attaches the layout to this view and returns this view,
		// so the click listener set below covers the whole cell.
		View view = inflater.inflate(R.layout.instant_quess_against_odds_layout, this);
		
		playMessageView = (TextView)findViewById(R.id.playMessageView);
		playOddsView = (ShapeTextView)findViewById(R.id.playOddsView);
		playLiftFlagView = (ImageView)findViewById(R.id.playLiftFlagView);
		rangQiuShu = (TextView)findViewById(R.id.rangQiuShu);
		//赔率布局被整体点击
		view.setOnClickListener(this);
		
		mContext = context;
	}
	
	public void setOnSelecterListener(OnSelecterListener onSelecterListener){
		this.onSelecterListener = onSelecterListener;
	}
	
	/**
	 * 设置让球数描述
	 * @param rangQiu
	 */
	public void setRangQiu(String rangQiu) {
		rangQiuShu.setText(rangQiu);
	}

	/** 获取彩种编号 **/
	public String getLotNo() {
		return lotNo;
	}

	/** 设置彩种编号 **/
	public void setLotNo(String lotNo) {
		this.lotNo = lotNo;
	}
	
	/**
	 * Replaces a null or empty string with the placeholder "——" and returns any other string
	 * unchanged.
	 */
	private String checkString(String message){
		String tempMessage = "";
		if (TextUtils.isEmpty(message)) {
			tempMessage = "——";
		} else {
			tempMessage = message;
		}
		return tempMessage;
	}
	
	/** 设置投注内容 **/
	public void setPlayMessage(String playMessage){
		playMessageView.setText(playMessage);
	}
	
	/** 设置投注赔率 **/
	public void setPlayOdds(String playOdds){
		this.odds = playOdds;
		// An empty odds value still shows the placeholder on screen, while odds keeps the empty
		// value that blocks selection.
		playOddsView.setText(checkString(playOdds));
	}
	
	/** 设置升降标识 **/
	public void setPlayLiftFlag(String playFlag){
		// The icon is made visible first, and only the neutral branch hides it again.
		playLiftFlagView.setVisibility(VISIBLE);
		// Only the exact strings "1" and "-1" choose the up or down colours. Any other value,
		// including null, falls through to the neutral style.
		if ("1".equals(playFlag)) {
			playOddsView.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_odd_up_color));
			playOddsView.setTextColor(mContext.getResources().getColor(R.color.white));
			playLiftFlagView.setBackgroundResource(R.drawable.instant_quess_odd_up);
		} else if ("-1".equals(playFlag)) {
			playOddsView.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_odd_down_color));
			playLiftFlagView.setBackgroundResource(R.drawable.instant_quess_odd_down);
			playOddsView.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			// The neutral style uses a transparent fill and the team-name text colour, and removes
			// the arrow icon.
			playOddsView.setSolidColor(mContext.getResources().getColor(R.color.transparent));
			playOddsView.setTextColor(mContext.getResources().getColor(R.color.instant_quess_team_name_color));
			playLiftFlagView.setBackgroundResource(0);
			playLiftFlagView.setVisibility(View.GONE);
		}
	}
	
	/** 获取投注状态 **/
	public String getPlayState() {
		return playState;
	}

	/** 设置投注状态 **/
	public void setPlayState(String playState) {
		this.playState = playState;
		// Only "3" and "0" change the message text. Any other state is stored but leaves the
		// previously shown text in place.
		if ("3".equals(playState)) {
			playMessageView.setText("胜");
		} else if ("0".equals(playState)) {
			playMessageView.setText("负");
		}
	}
	
	/**
	 * Called with no arguments, so a listener that serves several cells has to tell them apart
	 * itself.
	 */
	public interface OnSelecterListener {
		void onSelected();
	}
	
	/**
	 * Returns true when selection must be refused, that is when the odds are empty or parse to 0
	 * or less. For example, "0.00" is refused and "1.85" is allowed. A refusal also shows the
	 * toast.
	 */
	private boolean checkOdds(){
		boolean isSaleState = false;
		if (TextUtils.isEmpty(odds)) {
			isSaleState = true;
			ToastUtils.showToast(mContext, "盘口变化，请稍后竞猜");
		} else if (Double.valueOf(odds) <= 0) {
			isSaleState = true;
			ToastUtils.showToast(mContext, "盘口变化，请稍后竞猜");
		}
		return isSaleState;
	}

	@Override
	public void onClick(View v) {
		// With no listener registered, a tap does nothing and checkOdds does not run, so no toast
		// is shown either.
		if (onSelecterListener != null && !checkOdds()) {
			onSelecterListener.onSelected();
		}
	}
}
