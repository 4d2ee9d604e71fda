/*
 * Shows the previous draw, or a history row, as three cards. initView inflates the layout and
 * collects each card's container, suit image and rank text into parallel arrays, and setPokerShow
 * fills them from a split number string. Sizes are overridden only on screens narrower than 720
 * pixels, and only when the host is HighLotteryHistoryQuery.
 */
package com.briderel.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.activity.notice.HighLotteryHistoryQuery;
import com.briderel.util.PublicMethod;

/**
 * 快乐扑克上期开奖 历史开奖纪录
 */

public class HlpkLastLotteryLayout extends LinearLayout {

	private LinearLayout fristPokerLayout, secondPokerLayout, thridPokerLayout;
	private ImageView fristOpenImg, secondOpenImg, thridOpenImg;
	private TextView fristOpenText, secondOpenText, thridOpenText;
	private TextView[] pokerText = new TextView[3];
	private ImageView[] pokerType = new ImageView[3];
	private LinearLayout[] pokerLayouts = new LinearLayout[3];
	private OneHappyPoker fristPoker, secondPoker, thridPoker;
	
	/**
	 * Kept for setPokerShow, which passes it along when picking a suit background.
	 */
	private Context context;

	public HlpkLastLotteryLayout(Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	public HlpkLastLotteryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				R.layout.happy_poker_last_lottery_layout, this);
		fristPokerLayout = (LinearLayout) view
				.findViewById(R.id.frist_pokerLayout);
		secondPokerLayout = (LinearLayout) view
				.findViewById(R.id.second_pokerLayout);
		thridPokerLayout = (LinearLayout) view
				.findViewById(R.id.thrid_pokerLayout);
		fristOpenImg = (ImageView) view.findViewById(R.id.fristOpenImg);
		fristOpenText = (TextView) view.findViewById(R.id.fristOpenText);
		secondOpenImg = (ImageView) view.findViewById(R.id.secondOpenImg);
		secondOpenText = (TextView) view.findViewById(R.id.secondOpenText);
		thridOpenImg = (ImageView) view.findViewById(R.id.thridOpenImg);
		thridOpenText = (TextView) view.findViewById(R.id.thridOpenText);
		
		pokerLayouts[0]=fristPokerLayout;
		pokerLayouts[1]=secondPokerLayout;
		pokerLayouts[2]=thridPokerLayout;
		
		pokerText[0]=fristOpenText;
		pokerText[1]=secondOpenText;
		pokerText[2]=thridOpenText;
		
		pokerType[0]=fristOpenImg;
		pokerType[1]=secondOpenImg;
		pokerType[2]=thridOpenImg;
		
		
		// Wider screens keep the sizes from the XML layout.
		if (PublicMethod.getScreenWidth(context) < 720) {
			// 屏幕像素宽
			setPukerSize(context);
		}

	}

	/**
	 * Part i of the split number fills card i, and more than three parts overflows the arrays. An
	 * empty rank hides the suit image and shows "?", and a later valid number shows that image
	 * again.
	 */
	public void setPokerShow(String luckyNumber) {
		String[] numbers = PublicMethod.splitLotteryNumber(luckyNumber);
		// Cards beyond the number of parts are left as they were, so a two-part number keeps the
		// third card's earlier content.
		for(int i=0;i<numbers.length;i++){			
			String pokerNumber = PublicMethod.getPokerNumber(numbers[i]);
			if (TextUtils.isEmpty(pokerNumber)) {
				pokerType[i].setVisibility(View.GONE);
				pokerText[i].setText("?");
				
			} else {
				pokerLayouts[i].setVisibility(View.VISIBLE);
				pokerType[i].setVisibility(View.VISIBLE);
				pokerText[i].setText(pokerNumber);
				pokerType[i].setBackgroundResource(PublicMethod.getPokerTypeBackground(context, numbers[i],
						pokerText[i]));
			}
		}
	}

	private void setPukerSize(Context context) {
		// On a small screen under any other host nothing is resized. Each card container gets the
		// happypoker_shape background along with its size values, each suit image gets its own
		// size, and each rank text is set to 13 sp.
		if(context  instanceof HighLotteryHistoryQuery){
			for(int i=0;i<pokerLayouts.length;i++){
				PublicMethod.setLayoutSizeWithBackground(pokerLayouts[i], context,
						R.drawable.happypoker_shape, 33, 20, 0, 1, 0, 0);
				PublicMethod.setViewSizeAndMargins(pokerType[i], 12, 14, context, 0, 0, 0,
						0);
				pokerText[i].setTextSize(13);
			}


		}

	}

}
