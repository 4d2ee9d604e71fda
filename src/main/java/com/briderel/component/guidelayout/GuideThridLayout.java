/*
 * Inflates the third guide page and plays its entrance animations as a chain: fristAnimation runs
 * the background resource animation, its end listener calls rocketAnimation, and the rocket's end
 * listener starts buleBallAnimation and redBallAnimation together. Each step does nothing unless
 * the shared flag is true. Paths come from the screen positions of paired start and end images,
 * read when each step runs.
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
 * 第三页
 */
public class GuideThridLayout extends LinearLayout {

    private View view;

    /**
     * 控制背景图片显示
     **/
    private ImageView fristImg;

    /**
     * 初始超级火箭动画位置
     **/
    private ImageView startRocket;

    /**
     * 超级火箭图片
     **/
    private Bitmap rocketBitmap;

    /**
     * 结束超级火箭位置
     **/
    private ImageView endRocket;

    /**
     * 初始蓝球球动画位置
     **/
    private ImageView startBuleBall;

    /**
     * 结束蓝球球动画位置
     **/
    private ImageView endBuleBall;

    /**
     * 初始红球动画位置
     **/
    private ImageView startRedBall;

    /**
     * 结束红球位置
     **/
    private ImageView endRedBall;

    private ImageView tiqianImg;

    private ImageView tiqianImgEnd;

    private Context context;

    private boolean flag;

    public GuideThridLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Leaves context unset and skips initView, so instances built from XML inflate nothing here.
     */
    public GuideThridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        try {
            // Passing this as root attaches the inflated children to this LinearLayout.
            view = LayoutInflater.from(context).inflate(R.layout.guide_thrid_page_layout, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAnimation() {

    }

    private void fristAnimation() {
        if (flag) {
            fristImg.setVisibility(View.VISIBLE);
            Animation ani = AnimationUtils.loadAnimation(context, R.anim.guide_bg_animation_sc);
            ani.setFillAfter(true);
            fristImg.startAnimation(ani);
            // Its end calls rocketAnimation through GuideThridFristEndListener.
            ani.setAnimationListener(new GuideThridFristEndListener(this));
        }
    }


    public void stopAnimation() {

    }

    /**
     * 红球
     */
    final void redBallAnimation() {
        if (flag) {
            startRedBall.setVisibility(View.VISIBLE);
            int[] locationStart = new int[2];
            startRedBall.getLocationOnScreen(locationStart);
            int[] locationEnd = new int[2];
            endRedBall.getLocationOnScreen(locationEnd);
            // Ends at endRedBall's screen x plus the dipToPx(50) value and the vertical gap; an
            // end at (400, 300), a start y of 900 and a 150 px pad give (550, -600). The 200 ms
            // offset puts it after the blue ball.
            TranslateAnimation trans = new TranslateAnimation(0, locationEnd[0] + DensityUtil.dipToPx(50, context), 0,
                    locationEnd[1] - locationStart[1]);
            trans.setStartOffset(200);
            trans.setDuration(300);
            trans.setFillAfter(true);
            startRedBall.startAnimation(trans);
        }
    }

    private void tiqianAnimation() {
        if (flag) {
            tiqianImg.setVisibility(View.VISIBLE);
            int[] locationStart = new int[2];
            tiqianImgEnd.getLocationOnScreen(locationStart);
            int[] locationEnd = new int[2];
            tiqianImg.getLocationOnScreen(locationEnd);
            // Slides down by the dipToPx(170) value in 300 ms after a 200 ms delay; no listener
            // chains anything from it.
            TranslateAnimation trans = new TranslateAnimation
                    (0, 0, 0, DensityUtil.dipToPx(170, getContext()));
            trans.setDuration(300);
            trans.setStartOffset(200);
            trans.setFillAfter(true);
            tiqianImg.startAnimation(trans);
        }
    }


    final void rocketAnimation() {
        if (flag) {
            startRocket.setVisibility(View.VISIBLE);
            int[] locationStart = new int[2];
            startRocket.getLocationOnScreen(locationStart);
            int[] locationEnd = new int[2];
            endRocket.getLocationOnScreen(locationEnd);
            // A 100 by 40 bitmap starts the rocket at (-50, 10) relative to its place, ending at
            // endRocket's screen x and the vertical gap; rocketBitmap must be non-null or this
            // throws.
            TranslateAnimation trans = new TranslateAnimation(-rocketBitmap.getWidth() / 2, locationEnd[0], rocketBitmap.getHeight() / 4, locationEnd[1] - locationStart[1]);
            trans.setDuration(400);
            trans.setFillAfter(true);
            startRocket.startAnimation(trans);
            // Its end starts both ball animations through GuideThridRocketEndListener.
            trans.setAnimationListener(new GuideThridRocketEndListener(this));
        }
    }


    final void buleBallAnimation() {
        if (flag) {
            startBuleBall.setVisibility(View.VISIBLE);
            int locationStart[] = new int[2];
            startBuleBall.getLocationOnScreen(locationStart);
            int locationEnd[] = new int[2];
            endBuleBall.getLocationOnScreen(locationEnd);
            // Enters from one image width to the left with no start offset, so it leads the red
            // ball by 200 ms.
            TranslateAnimation trans = new TranslateAnimation(-startBuleBall.getWidth(), locationEnd[0], 0,
                    locationEnd[1] - locationStart[1]);
            trans.setFillAfter(true);
            trans.setDuration(300);
            startBuleBall.startAnimation(trans);
        }
    }

}
