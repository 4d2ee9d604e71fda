/*
 * Header view for the betting popup. It inflates one layout, caches its views and exposes separate
 * setters for the event and team names, the chosen option with its price, the countdown, the score
 * or start time, and the price trend. The setters share no state beyond the views they last wrote,
 * so callers can invoke and repeat them in any order. setPlayLiftFlag recolors the countdown box,
 * the dialog background and the option texts together to mark a price change.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.component.ShapeBackGroundRelationView;
import com.briderel.util.PublicMethod;

public class SelroLorPopWindowTitle extends RelativeLayout{
	
	private Context mContext;
	private TextView eventNameView;
	private TextView homeTeamNameView;
	private TextView guestTeamNameView;
	private TextView matchTimeView;
	private TextView stateMemoView;
	private TextView teamNameView;
	private TextView teamOddsView;
	private TextView countTimeView;
	private ShapeBackGroundRelationView countTimeLayoutView;
	private ImageView playLiftFlagView;
	private ShapeBackGroundRelationView betDialogLayout;
	private LinearLayout oddsLiftTipLayout;
	private TextView oddsLiftTip;
	private TextView teamScoreView;

	
	public SelroLorPopWindowTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater factory = LayoutInflater.from(getContext());
		View v = factory.inflate(R.layout.instant_quess_bet_dialog_title_layout, this);
		eventNameView = (TextView) v.findViewById(R.id.eventName);
		homeTeamNameView = (TextView) v.findViewById(R.id.homeTeamName);
		guestTeamNameView = (TextView) v.findViewById(R.id.guestTeamName);
		matchTimeView = (TextView) v.findViewById(R.id.matchTime);
		stateMemoView = (TextView) v.findViewById(R.id.stateMemo);
		teamNameView = (TextView) v.findViewById(R.id.teamName);
		teamOddsView = (TextView) v.findViewById(R.id.teamOddsView);
		countTimeView = (TextView) v.findViewById(R.id.countTimeView);
		countTimeLayoutView = (ShapeBackGroundRelationView)v.findViewById(R.id.countTimeLayoutView);
		playLiftFlagView = (ImageView) v.findViewById(R.id.playLiftFlagView);
		betDialogLayout = (ShapeBackGroundRelationView) v.findViewById(R.id.betDialogLayout);
		oddsLiftTipLayout = (LinearLayout) v.findViewById(R.id.oddsLiftTipLayout);
		oddsLiftTip = (TextView) v.findViewById(R.id.oddsLiftTip);
		teamScoreView = (TextView) v.findViewById(R.id.teamScoreView);
		mContext = context;
	}
	
	/**
	 * The countdown text is written even while the box is hidden, so it is already current when
	 * the box is shown again.
	 */
	public void setCountTimeShow(boolean isShow,String countTime){
		countTimeLayoutView.setVisibility(isShow? VISIBLE : GONE);
		countTimeView.setText(countTime);
	}
	
	public void setSelectorTeamINfo(String teamName,String prefixString,String odds){
		teamNameView.setText(teamName);
		if(TextUtils.isEmpty(odds) || "-".equals(odds)){
			teamOddsView.setText(prefixString + odds);
		}else{
			teamOddsView.setText(prefixString + "@" + odds);
		}
	}
	
	public void setTopTeamInfo(String eventName,String hometeamName,String guestteamName){
		eventNameView.setText(eventName);
		homeTeamNameView.setText(hometeamName);
		guestTeamNameView.setText(guestteamName);
	}
	
	/**
	 * States 0, 4 and 5 show the start time with a fixed memo and hide the score. Every other
	 * state hides both and shows the score.
	 */
	public void setTeamScoreState(int state,String score,String time){
		if (state != 0 && state != 4 && state != 5) {
			stateMemoView.setVisibility(View.GONE);
			matchTimeView.setVisibility(View.GONE);
			teamScoreView.setVisibility(View.VISIBLE);
			setTeamScore(score);
		}else{
			stateMemoView.setVisibility(View.VISIBLE);
			matchTimeView.setVisibility(View.VISIBLE);
			teamScoreView.setVisibility(View.GONE);
			matchTimeView.setText(time);
			stateMemoView.setText("比赛开始");
		}
	}
	
	/**
	 * Splits on the colon, so "2:1" gives 2 and 1. A score with no colon leaves the previous text.
	 * "2:" splits to a single element, so index 1 throws, is caught and also leaves the text
	 * unchanged.
	 */
	private void setTeamScore(String score) {
		try {
			if (!TextUtils.isEmpty(score) && score.contains(":")) {
				String hometeamPoint = score.split(":")[0];
				String guestteamPoint = score.split(":")[1];
				teamScoreView.setText(Html.fromHtml(getTeamScoreInfo(hometeamPoint,guestteamPoint)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置比分字符串(双方比分与中间分隔符分别着色)
	 */
	private String getTeamScoreInfo(String hometeamPoint,
			String guestteamPoint) {
		// Each resolved color int is appended to an empty string, which passes its decimal form to
		// PublicMethod.getHtmlColorText. Html.fromHtml in setTeamScore then parses the joined
		// result.
		String scoreHomeSpan = PublicMethod.getHtmlColorText(	hometeamPoint, mContext.getResources().getColor(R.color.instant_quess_score_text_color)+"");
		String scoreSpace = PublicMethod.getHtmlColorText(" : ", mContext.getResources().getColor(R.color.instant_quess_team_name_color)+"");
		String scoreGuestSpan = PublicMethod.getHtmlColorText(guestteamPoint, mContext.getResources().getColor(R.color.instant_quess_score_text_color)+"");
		String score = scoreHomeSpan + scoreSpace
				+ scoreGuestSpan;
		return score;
	}
	
	/**
	 * Dash placeholder for null or empty text.
	 */
	private String checkString(String str){
		if(TextUtils.isEmpty(str)){
			return "-";
		}
		return str;
	}
	

	
	/**
	 * The 1 and -1 cases differ only in tip text, arrow drawable and background color. Any other
	 * value makes the tip INVISIBLE, so it keeps its space, while the arrow is set to GONE with
	 * its drawable cleared.
	 */
	public void setPlayLiftFlag(String liftFlag) {
		if ("1".equals(liftFlag)) {
			oddsLiftTipLayout.setVisibility(VISIBLE);
			playLiftFlagView.setVisibility(VISIBLE);
			oddsLiftTip.setText("赔率已升高");
			playLiftFlagView.setBackgroundResource(R.drawable.instant_quess_odd_up_write);
			countTimeLayoutView.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_bet_window_odds_up_color));
			betDialogLayout.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_bet_window_odds_up_color));
			teamNameView.setTextColor(mContext.getResources().getColor(R.color.white));
			teamOddsView.setTextColor(mContext.getResources().getColor(R.color.white));
		} else if ("-1".equals(liftFlag)) {
			oddsLiftTipLayout.setVisibility(VISIBLE);
			playLiftFlagView.setVisibility(VISIBLE);
			oddsLiftTip.setText("赔率已降低");
			playLiftFlagView.setBackgroundResource(R.drawable.instant_quess_odd_down_write);
			countTimeLayoutView.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_bet_window_odds_down_color));
			betDialogLayout.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_bet_window_odds_down_color));
			teamNameView.setTextColor(mContext.getResources().getColor(R.color.white));
			teamOddsView.setTextColor(mContext.getResources().getColor(R.color.white));
		} else {
			oddsLiftTipLayout.setVisibility(INVISIBLE);
			playLiftFlagView.setBackgroundResource(0);
			playLiftFlagView.setVisibility(GONE);
			countTimeLayoutView.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_dialog_time_bg_color));
			betDialogLayout.setSolidColor(mContext.getResources().getColor(R.color.instant_quess_dialog_score_bg_color));
			teamNameView.setTextColor(mContext.getResources().getColor(R.color.instant_quess_dialog_team_color));
			teamOddsView.setTextColor(mContext.getResources().getColor(R.color.instant_quess_dialog_team_color));
		}
	}

}
