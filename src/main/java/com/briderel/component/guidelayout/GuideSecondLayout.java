/*
 * Inflates the second guide page and runs its entrance animations as a chain. fristAnmition plays
 * the background resource animation, GuideSecondFristEndListener then calls pigAnimation, and
 * GuideSecondPigEndListener starts redBallAnimation and buleBallAnimation together, the blue ball
 * trailing by its 200 ms offset. The steps after the background run only while the shared flag is
 * true. Paths are built from the screen positions of paired start and end images, read when each
 * step runs.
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
 * 第2张ImageView
 */
public class GuideSecondLayout extends LinearLayout {

    private View view;

    /**
     * 控制整个ImageView显示
     **/
    private ImageView fristImg;

    /**
     * 初始小猪动画位置
     **/
    private ImageView startPig;

    /**
     * 结束小猪动画位置
     **/
    private ImageView endPig;

    /**
     * 初始蓝球动画位置
     **/
    private ImageView startBuleBall;

    /**
     * 结束蓝球动画位置
     **/
    private ImageView endBallBule;

    /**
     * 初始红球动画位置
     **/
    private ImageView startRedBall;

    /**
     * 结束红球动画位置
     **/
    private ImageView endRedBall;

    /**
     * 小猪图片
     **/
    private Bitmap rocketBitmap;

    private ImageView tiqianImg;

    private Context context;

    /**
     * Checked by every animation step except fristAnmition.
     */
    private boolean flag;

    /**
     * Both constructors set context and inflate, so instances built from XML also get their
     * children.
     */
    public GuideSecondLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GuideSecondLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        try {
            view = LayoutInflater.from(context).inflate(R.layout.guide_second_page_layout, this);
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
    private void fristAnmition() {
        // No flag check here, so the background always starts when this is called, while the pig
        // step it leads to still needs the flag.
        fristImg.setVisibility(View.VISIBLE);
        Animation ani = AnimationUtils.loadAnimation(context, R.anim.guide_bg_animation_sc);
        ani.setFillAfter(true);
        fristImg.startAnimation(ani);
        ani.setAnimationListener(new GuideSecondFristEndListener(this));
    }


    final void buleBallAnimation() {
        if (flag) {
            startBuleBall.setVisibility(View.VISIBLE);
            int locationStart[] = new int[2];
            startBuleBall.getLocationOnScreen(locationStart);
            int locationEnd[] = new int[2];
            endBallBule.getLocationOnScreen(locationEnd);
            // Enters from one image width to the left and ends at endBallBule's screen x and the
            // vertical gap; the 200 ms offset makes it follow the red ball.
            TranslateAnimation trans = new TranslateAnimation(-startBuleBall.getWidth(), locationEnd[0], 0, locationEnd[1] - locationStart[1]);
            trans.setDuration(300);
            trans.setStartOffset(200);
            trans.setFillAfter(true);
            startBuleBall.startAnimation(trans);
        }
    }

    private void tiqianAnimation() {
        if (flag) {
            tiqianImg.setVisibility(View.VISIBLE);
            // Slides down by the dipToPx(170) value in 200 ms after 200 ms; no listener chains
            // anything from it.
            TranslateAnimation trans = new TranslateAnimation(0, 0, 0, DensityUtil.dipToPx(170, getContext()));
            trans.setDuration(200);
            trans.setStartOffset(200);
            trans.setFillAfter(true);
            tiqianImg.startAnimation(trans);
        }
    }


    /**
     * 小猪
     */
    final void pigAnimation() {
        if (flag) {
            startPig.setVisibility(View.VISIBLE);
            int[] locationStart = new int[2];
            startPig.getLocationOnScreen(locationStart);
            int[] locationEnd = new int[2];
            endPig.getLocationOnScreen(locationEnd);
            // A 120 by 60 bitmap makes the pig start at (-60, 15) relative to its place;
            // rocketBitmap must be non-null or this throws.
            TranslateAnimation trans = new TranslateAnimation(-rocketBitmap.getWidth() / 2, locationEnd[0], rocketBitmap.getHeight() / 4, locationEnd[1] - locationStart[1]);
            trans.setDuration(400);
            trans.setFillAfter(true);
            startPig.startAnimation(trans);
            // Its end starts both ball animations through GuideSecondPigEndListener.
            trans.setAnimationListener(new GuideSecondPigEndListener(this));
        }
    }

    /**
     * 红球
     */
    final void redBallAnimation() {
        if (flag) {
            startRedBall.setVisibility(View.VISIBLE);
            int locationStart[] = new int[2];
            startRedBall.getLocationOnScreen(locationStart);
            int locationEnd[] = new int[2];
            endRedBall.getLocationOnScreen(locationEnd);
            // Same path shape as the blue ball but with no start offset, so it moves first.
            TranslateAnimation trans = new TranslateAnimation(-startRedBall.getWidth(), locationEnd[0], 0, locationEnd[1] - locationStart[1]);
            trans.setFillAfter(true);
            trans.setDuration(300);
            startRedBall.startAnimation(trans);
        }
    }

}
