/*
 * A selectable odds cell for one betting option. initData stores the odds record, play state,
 * divider flags and adapter position, then branches on the game code to one setter that fills the
 * option label, the odds text, the handicap text and the rise or fall marker. Each setter also
 * keeps the chosen raw price in odds and resizes the handicap text through setTextWeight. A tap on
 * the cell runs checkOdds against that kept price and notifies the registered OddsSelectedListener
 * only when the price is usable. setPromtString has to be called before initData to change the
 * 3021 label.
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
import com.briderel.model.gunqiu.OddsBean;

import toast.ToastUtils;

public class SelroLorOddsLayout extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	private TextView playMessageView;
	private ShapeTextView playOddsView;
	private ImageView playLiftFlagView;
	private TextView rangQiuShu;
	private ImageView topPadding;
	private ImageView bottommPadding;
	private boolean isShowTopPadding = false;
	private boolean isShowBottomPadding = false;
	private OddsBean oddsBean;
	private int adapterIndex;
	private String playState;
	/**
	 * Label for the 3021 branch. While it keeps its default, that branch also shows the handicap;
	 * any other value blanks the handicap.
	 */
	private String promtString = "球";
	/**
	 * Raw price picked by the last setter that ran, read by checkOdds on tap. A play state that
	 * matches no branch leaves the previous value in place, together with the previous texts.
	 */
	private String odds;
	private OddsSelectedListener onSelecterListener;
	

	public SelroLorOddsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = LayoutInflater.from(getContext());
		// Inflating with this as root attaches the children to this view, so v is this layout
		// itself and the click listener covers the whole cell.
		View v = factory.inflate(R.layout.instant_quess_odds_layout, this);
		playMessageView = (TextView) findViewById(R.id.playMessageView);
		playOddsView = (ShapeTextView) findViewById(R.id.playOddsView);
		playLiftFlagView = (ImageView) findViewById(R.id.playLiftFlagView);
		rangQiuShu = (TextView) findViewById(R.id.rangQiuShu);
		topPadding = (ImageView) findViewById(R.id.topPadding);
		bottommPadding = (ImageView) findViewById(R.id.bottommPadding);
		v.setOnClickListener(this);
		mContext = context;
	}
	
	public void setOnSelecterListener(
			OddsSelectedListener onSelecterListener) {
		this.onSelecterListener = onSelecterListener;
	}

	/**
	 * Only the displayed odds get the dash placeholder for null or empty prices; odds keeps the
	 * raw value for checkOdds.
	 */
	private String checkString(String str){
		if(TextUtils.isEmpty(str)){
			return "——";
		}
		return str;
	}
	
	/**
	 * Stores every argument before dispatching, because the setters read fields rather than
	 * parameters. An unrecognised game code changes no text and only updates the dividers. An
	 * exception thrown by a setter, for example from a null oddsBean, is printed and skips
	 * setDivideLayout, so divider visibility stays as it was.
	 */
	public void initData(OddsBean oddsBean, String gameCode, String playState, boolean isShowTopPadding, boolean isShowBottomPadding, int adapterIndex){
		try {
			this.playState = playState;
			this.oddsBean = oddsBean;
			this.isShowTopPadding = isShowTopPadding;
			this.isShowBottomPadding = isShowBottomPadding;
			this.adapterIndex = adapterIndex;
			if("3020".equals(gameCode)){ 
				setYaPanfData();
			}
			//大小球
			else if("3021".equals(gameCode)){ 
				setDxqData();
			}
			//胜平负
			else if("3022".equals(gameCode)){
				setSpfData();
			}
			//让球胜平负
			else if("3023".equals(gameCode)){
				setRqSpfData();
			}
			else if("3024".equals(gameCode)){
				setDyData();
			}
			//三项
			else if("3025".equals(gameCode)){
				setSxData();
			}
			setDivideLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setDivideLayout(){
		topPadding.setVisibility(isShowTopPadding?VISIBLE:GONE);
		bottommPadding.setVisibility(isShowBottomPadding?VISIBLE:GONE);
	}

	/**
	 * Play state 3 selects the home price and 0 the away price, each with the shared handicap. Any
	 * other state keeps the previous texts but still applies the 0.55 weight.
	 */
	private void setYaPanfData() {
		if ("3".equals(playState)) {
			odds=oddsBean.getHomeOdds();
			playMessageView.setText("胜");
			playOddsView.setText(checkString(oddsBean.getHomeOdds()));
			rangQiuShu.setText(oddsBean.getHandicap());
			setPlayLiftFlag(oddsBean.getHud());
		} else if ("0".equals(playState)) {
			odds=oddsBean.getAwayOdds();
			playMessageView.setText("负");
			playOddsView.setText(checkString(oddsBean.getAwayOdds()));
			rangQiuShu.setText(oddsBean.getHandicap());
			setPlayLiftFlag(oddsBean.getAud());
		}
		setTextWeight(rangQiuShu,0.55f);
	}

	private void setDxqData() {
		if ("1".equals(playState)) {
			odds=oddsBean.getDodds();
			playMessageView.setText(promtString);
			playOddsView.setText(checkString(oddsBean.getDodds()));
			rangQiuShu.setText("球".equals(promtString)?oddsBean.getHandicap():"");
			setPlayLiftFlag(oddsBean.getDud());
		} else if ("2".equals(playState)) {
			odds=oddsBean.getXodds();
			playMessageView.setText(promtString);
			playOddsView.setText(checkString(oddsBean.getXodds()));
			rangQiuShu.setText("球".equals(promtString)?oddsBean.getHandicap():"");
			setPlayLiftFlag(oddsBean.getXud());
		}
		// The handicap weight depends on the adapter position: 0.55 for index 0 and 0.9 for every
		// other index.
		if(adapterIndex == 0){
			setTextWeight(rangQiuShu,0.55f);
		}else{
			setTextWeight(rangQiuShu,0.9f);
		}
	}

	/**
	 * States 3, 1 and 0 each select their own price getter and trend flag, and the handicap text
	 * is cleared.
	 */
	private void setSpfData() {
		if ("3".equals(playState)) {
			odds=oddsBean.getS();
			playMessageView.setText("胜");
			playOddsView.setText(checkString(oddsBean.getS()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getSud());
		} else if ("1".equals(playState)) {
			odds=oddsBean.getP();
			playMessageView.setText("平");
			playOddsView.setText(checkString(oddsBean.getP()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getPud());
		} else if ("0".equals(playState)) {
			odds=oddsBean.getF();
			playMessageView.setText("负");
			playOddsView.setText(checkString(oddsBean.getF()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getFud());
		}
		setTextWeight(rangQiuShu,0.9f);
	}

	/**
	 * Handles the same three states as setSpfData, but reads the handicap prices and always shows
	 * the handicap, at weight 0.8.
	 */
	private void setRqSpfData() {
		if ("3".equals(playState)) {
			odds=oddsBean.getRs();
			playMessageView.setText("胜");
			playOddsView.setText(checkString(oddsBean.getRs()));
			rangQiuShu.setText(oddsBean.getHandicap());
			setPlayLiftFlag(oddsBean.getRsud());
		} else if ("1".equals(playState)) {
			odds=oddsBean.getRp();
			playMessageView.setText("平");
			playOddsView.setText(checkString(oddsBean.getRp()));
			rangQiuShu.setText(oddsBean.getHandicap());
			setPlayLiftFlag(oddsBean.getRpud());
		} else if ("0".equals(playState)) {
			odds=oddsBean.getRf();
			playMessageView.setText("负");
			playOddsView.setText(checkString(oddsBean.getRf()));
			rangQiuShu.setText(oddsBean.getHandicap());
			setPlayLiftFlag(oddsBean.getRfud());
		}
		setTextWeight(rangQiuShu,0.8f);
	}

	private void setDyData() {
		if ("3".equals(playState)) {
			odds=oddsBean.getS();
			playMessageView.setText("胜");
			playOddsView.setText(checkString(oddsBean.getS()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getSud());
		} else  if ("0".equals(playState)) {
			odds=oddsBean.getF();
			playMessageView.setText("负");
			playOddsView.setText(checkString(oddsBean.getF()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getFud());
		}
		setTextWeight(rangQiuShu,0.9f);
	}

	/**
	 * Play states here are two-character pairs, 31, 30 and 10, and each selects one combined
	 * price. The handicap column gets the widest weight of any mode, 1.2.
	 */
	private void setSxData() {
		if ("31".equals(playState)) {
			odds=oddsBean.getSp();
			playMessageView.setText("胜平");
			playOddsView.setText(checkString(oddsBean.getSp()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getSpud());
		} else if ("30".equals(playState)) {
			odds=oddsBean.getSf();
			playMessageView.setText("胜负");
			playOddsView.setText(checkString(oddsBean.getSf()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getSfud());
		} else if ("10".equals(playState)) {
			odds=oddsBean.getPf();
			playMessageView.setText("平负");
			playOddsView.setText(checkString(oddsBean.getPf()));
			rangQiuShu.setText("");
			setPlayLiftFlag(oddsBean.getPfud());
		}
		setTextWeight(rangQiuShu,1.2f);
	}
	
	/**
	 * Returns true when the tap must be blocked, after showing the same toast for an empty price
	 * or one that parses to zero or less. A price that Double.valueOf cannot parse throws, is
	 * caught and falls through to false. Example: "1.85" gives false and "0" gives true.
	 */
	private boolean checkOdds(){
		boolean result = true;
		try {
			if(TextUtils.isEmpty(odds)){
				ToastUtils.showToast(mContext, "暂无赔率 请稍后再试");
				return result;
			}
			if(Double.valueOf(odds) <= 0){
				ToastUtils.showToast(mContext, "暂无赔率 请稍后再试");
				return result;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return false;
	}
	
	/**
	 * Replaces the view's params outright with MATCH_PARENT in both directions plus the given
	 * weight, so margins from the layout file are not kept.
	 */
	private void setTextWeight(TextView textView,float weight){
		textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,weight));
	}
	
	/**
	 * A value of 1 marks a rise and -1 a fall, each with a filled odds box, white text and an
	 * arrow. Any other value, null included, clears the fill, restores the team-name color and
	 * hides the arrow. The arrow is made visible first so that a reused cell whose arrow was
	 * hidden shows it again in the two trend cases.
	 */
	public void setPlayLiftFlag(String liftFlag) {
		playLiftFlagView.setVisibility(VISIBLE);
		if ("1".equals(liftFlag)) {
			playOddsView.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_odd_up_color));
			playLiftFlagView.setBackgroundResource(R.drawable.instant_quess_odd_up);
			playOddsView.setTextColor(mContext.getResources().getColor(R.color.white));
		} else if ("-1".equals(liftFlag)) {
			playOddsView.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_odd_down_color));
			playLiftFlagView.setBackgroundResource(R.drawable.instant_quess_odd_down);
			playOddsView.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			playOddsView.setSolidColor(mContext.getResources().getColor(R.color.transparent));
			playOddsView.setTextColor(mContext.getResources().getColor(R.color.instant_quess_team_name_color));
			playLiftFlagView.setBackgroundResource(0);
			playLiftFlagView.setVisibility(GONE);
		}
	}

	public String getPromtString() {
		return promtString;
	}

	public void setPromtString(String promtString) {
		this.promtString = promtString;
	}

	public String getPlayState() {
		return playState;
	}

	public void setPlayState(String playState) {
		this.playState = playState;
	}

	/**
	 * Without a listener a tap does nothing, not even the no-odds toast, because checkOdds runs
	 * only inside the null check.
	 */
	@Override
	public void onClick(View v) {
		if(onSelecterListener != null){
			if(!checkOdds()){
				onSelecterListener.onSelected();
			}
		}
		
	}
	
	public interface OddsSelectedListener{
		public void onSelected();
	}

}
