/*
 * Inflates the first guide page and holds its entrance animations. tiqianAnimation slides the
 * tiqian image down, and on its end GuideFristAnimationEndListener starts jiandanAnimation,
 * rightMoneyAnimation and leftoneyAnimation together, which their start offsets of 0, 300 and 600
 * ms play in turn. Every step runs only while the shared flag is true. Paths come from the screen
 * positions of paired start and end images, read when each step runs.
 */
package com.briderel.component.guidelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmelia.classroom.R;
import com.briderel.util.DensityUtil;

/**
* 第1张引导页
*
*/
public class GuideFristLayout extends LinearLayout{
	
	/**初始铅笔动画位置**/
	private ImageView startJianDan;

	/**结束铅笔动画位置**/
	private ImageView endJianDan;
	
	/**控制背景显示**/
	private ImageView fristImg;
	
	private ImageView tiqianImg;

	/**初始金钱动画位置**/
	private ImageView rightMoneyStart;

	/**结束金钱动画位置**/
	private ImageView rightMoneyEnd;
	
	/**初始篮球动画位置**/
	private ImageView startMoenyBall;
	
	/**结束篮子位置**/
	private ImageView endoneyBall;

	/**铅笔图片**/
	private Bitmap jianDanBitMap;
		
	private Context context;
	
	private boolean flag;
	
	
	
	/**
	 * Does not assign context or call initView, so instances built from XML inflate nothing here.
	 */
	public GuideFristLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuideFristLayout(Context context) {
		super(context);
		this.context=context;
	    initView();
	}
	
	private void initView() {
		try {
		    // Passing this as root attaches the inflated children straight to this LinearLayout.
		    LayoutInflater.from(context).inflate(R.layout.guide_frist_pagelayout, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public void startAnimation() {
		
	}
	
	public void stopAnimation() {
		
	}
	
	
	/**
	 * 整个幻灯片显示
	 */
	private void fristAnmition(){
		if(flag){
		  fristImg.setVisibility(View.VISIBLE);
          Animation  ani=AnimationUtils.loadAnimation(context, R.anim.guide_bg_animation_sc);
          ani.setFillAfter(true);
          fristImg.startAnimation(ani);
		}
    }
	
	
	final void leftoneyAnimation() {
		if (flag) {
			startMoenyBall.setVisibility(View.VISIBLE);
			int[] locationStart = new int[2];
			startMoenyBall.getLocationOnScreen(locationStart);
			int[] locationEnd = new int[2];
			endoneyBall.getLocationOnScreen(locationEnd);
			// Moves from one image width left of its place to endoneyBall's screen x and the
			// vertical gap; for a 40 px wide ball at y 900 and an end at (500, 300) it goes from
			// (-40, 0) to (500, -600), in 300 ms after 600 ms.
			TranslateAnimation trans = new TranslateAnimation(-startMoenyBall.getWidth(), locationEnd[0], 0,
					locationEnd[1] - locationStart[1]);
			trans.setDuration(300);
			trans.setFillAfter(true);
			trans.setStartOffset(600);
			startMoenyBall.startAnimation(trans);
		}
	}

	private void tiqianAnimation(){
		if(flag){
		  tiqianImg.setVisibility(View.VISIBLE);	
		  // Moves down by the dipToPx(170) value in 300 ms after a 200 ms delay and stays there;
		  // its end starts the next three animations.
		  TranslateAnimation trans=new TranslateAnimation(0, 0, 0,DensityUtil.dipToPx(170, getContext()));
		  trans.setDuration(300);
		  trans.setFillAfter(true);
		  trans.setStartOffset(200);
		  tiqianImg.startAnimation(trans);
		  trans.setAnimationListener(new GuideFristAnimationEndListener(this));
		}
    }

	/**
     * 铅笔运动
     */
    final void jiandanAnimation(){
		if(flag){
			startJianDan.setVisibility(View.VISIBLE);
			int[] locationStart = new int[2];
			startJianDan.getLocationOnScreen(locationStart);
			int[] locationEnd = new int[2];
			endJianDan.getLocationOnScreen(locationEnd);
			// Starts half the bitmap's width left and a quarter of its height down, so a 200 by 80
			// bitmap gives (-100, 20); jianDanBitMap must be non-null or this throws.
			TranslateAnimation trans = new TranslateAnimation(-jianDanBitMap.getWidth()/2, locationEnd[0], jianDanBitMap.getHeight()/4,
					locationEnd[1] - locationStart[1]);
			trans.setDuration(400);
			trans.setFillAfter(true);
			startJianDan.startAnimation(trans);
		}
    }

	/**
     * 右金钱
     */
    final void rightMoneyAnimation(){
    	if(flag){
    	rightMoneyStart.setVisibility(View.VISIBLE);
        int locationStart[]=new int[2];
        rightMoneyStart.getLocationOnScreen(locationStart);
        int locationEnd[]=new int[2];
        rightMoneyEnd.getLocationOnScreen(locationEnd);
        // Moves from one image width left to rightMoneyEnd's screen x and vertical gap, over 400
        // ms after 300 ms, so it plays between the pencil and the left ball.
        TranslateAnimation trans=new TranslateAnimation(-rightMoneyStart.getWidth(),locationEnd[0], 0,locationEnd[1]-locationStart[1]);
        trans.setFillAfter(true);
        trans.setDuration(400);
        trans.setStartOffset(300);
        rightMoneyStart.startAnimation(trans);
    	}
    }
    
    

	
}
