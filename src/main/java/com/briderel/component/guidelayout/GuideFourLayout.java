/*
 * Inflates the fourth guide page, wires the goWin image to a click handler and holds a chain of
 * view animations for its images. The steps pass control through listener classes in this package:
 * fristAnmition starts the background and tiqianAnimation, the tiqian end calls
 * sendMoneyAnimation, whose end calls goWinAnimation, whose end calls getMoneyAnimation. Each step
 * checks the shared flag first and does nothing while it is false. The context field is
 * package-private so the click listeners can start activities from it.
 */
package com.briderel.component.guidelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calmelia.classroom.R;
import com.briderel.util.DensityUtil;

/**
 * 第4张ImageView
 */
public class GuideFourLayout extends LinearLayout {

    private View view;

    private ImageView fristImg;

    private ImageView sendMoneyImg;

    private ImageView tiqianImg;

    private ImageView startGetMoney;

    private ImageView endGetMoney;

    private ImageView goWin;

    /**
     * Assigned only by the single-argument constructor; read by both click listeners to launch
     * MainActivity.
     */
    Context context;

    /**
     * Gate for each animation step; as a boolean field it starts false, so every step is a no-op
     * while it stays false.
     */
    private boolean flag;

    /**
     * Skips initView and leaves context null, so instances built from XML inflate nothing here and
     * their click handler does nothing.
     */
    public GuideFourLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideFourLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        try {
            // Passing this as root attaches the page's children to this LinearLayout and returns
            // the root, so view is this layout.
            view = LayoutInflater.from(context).inflate(R.layout.guide_four_page_layout, this);
            goWin = (ImageView) view.findViewById(R.id.goWin);
            goWin.setClickable(true);
            // This handler is replaced by GuideFourEndClickListener once goWinAnimation runs; both
            // lead to MainActivity.
            goWin.setOnClickListener(new GuideFourGoWinClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startAnimation() {

    }

    public void stopAnimation() {

    }

    private void fristAnmition() {
        if (flag) {
            fristImg.setVisibility(View.VISIBLE);
            Animation ani = AnimationUtils.loadAnimation(context, R.anim.guide_bg_animation_sc);
            ani.setFillAfter(true);
            fristImg.startAnimation(ani);
            // The tiqian slide is started together with the background; its own 200 ms start
            // offset is what delays it.
            tiqianAnimation();

        }
    }

    private void tiqianAnimation() {
        if (flag) {
            tiqianImg.setVisibility(View.VISIBLE);
            // Moves the image straight down by the dipToPx(170) pixel value in 300 ms after a 200
            // ms delay, and fill-after keeps it at the moved spot.
            TranslateAnimation trans = new TranslateAnimation(0, 0, 0,
                    DensityUtil.dipToPx(170, getContext()));
            trans.setDuration(300);
            trans.setFillAfter(true);
            trans.setStartOffset(200);
            tiqianImg.startAnimation(trans);
            // Set after startAnimation; the animation only begins on the next draw, so its end
            // still reaches GuideFourTiqianEndListener, which calls sendMoneyAnimation.
            trans.setAnimationListener(new GuideFourTiqianEndListener(this));
        }
    }

    /**
     * 出发
     */
    final void sendMoneyAnimation() {
        if (flag) {
            sendMoneyImg.setVisibility(View.VISIBLE);
            // Shrinks from 1.8 times to normal size about the image centre, the 0.5 pivots being
            // relative to the image itself, over 300 ms.
            ScaleAnimation scaleAni = new ScaleAnimation(1.8f, 1f, 1.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAni.setDuration(300);
            scaleAni.setFillAfter(true);
            sendMoneyImg.startAnimation(scaleAni);
            scaleAni.setAnimationListener(new GuideFourSendMoneyEndListener(this));
        }
    }

    /**
     * 去赢回来按钮显示
     */
    final void goWinAnimation() {
        if (flag) {
            goWin.setVisibility(View.VISIBLE);
            // Grows from zero to full size about its centre in 300 ms, so the button pops in.
            ScaleAnimation scaleAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAni.setDuration(300);
            scaleAni.setFillAfter(true);
            goWin.startAnimation(scaleAni);
            goWin.setClickable(true);
            // Replaces the initView click handler on the same image.
            goWin.setOnClickListener(new GuideFourEndClickListener(this));
            scaleAni.setAnimationListener(new GuideFourGoWinEndListener(this));
        }
    }

    /**
     * 赢钱
     */
    final void getMoneyAnimation() {
        if (flag) {
            startGetMoney.setVisibility(View.VISIBLE);
            int[] locationStart = new int[2];
            // Screen positions are read at call time, x at index 0 and y at index 1, so the views
            // must already be laid out.
            startGetMoney.getLocationOnScreen(locationStart);
            int[] locationEnd = new int[2];
            endGetMoney.getLocationOnScreen(locationEnd);
            // With true the three translations share the set's interpolator; offsets of 0, 500 and
            // 700 ms with durations of 500, 200 and 300 ms make them play back to back over 1000
            // ms.
            AnimationSet set = new AnimationSet(true);
            //三个动画转换
            set.addAnimation(getFristMoneyAnimation(locationStart, locationEnd));
            set.addAnimation(getSecondMoenyAnimation(locationStart, locationEnd));
            set.addAnimation(getThridMoneyAnimation(locationStart, locationEnd));
            // Both calls are needed for the set to keep its final combined transform after it
            // ends.
            set.setFillAfter(true);
            set.setFillEnabled(true);
            // setAnimation attaches the set without invalidating the view, and startNow stamps its
            // start time as the current moment.
            startGetMoney.setAnimation(set);
            set.startNow();
        }
    }

    /**
     * 第一个滑动
     */
    private TranslateAnimation getFristMoneyAnimation(int[] locationStart, int[] locationEnd) {
        // Moves by the screen offset between startGetMoney and endGetMoney; a start at (100, 800)
        // and end at (300, 200) gives a shift of (200, -600) over 500 ms.
        TranslateAnimation trans = new TranslateAnimation(0, locationEnd[0] - locationStart[0], 0,
                locationEnd[1] - locationStart[1]);
        trans.setDuration(500);
        return trans;
    }

    /**
     * 第二个滑动
     */
    private TranslateAnimation getSecondMoenyAnimation(int[] locationStart, int[] locationEnd) {
        // From 500 ms to 700 ms lifts the image up by the dipToPx(55) value, on top of the first
        // shift.
        TranslateAnimation trans = new TranslateAnimation
                (0, 0, 0, -DensityUtil.dipToPx(55, getContext()));
        trans.setStartOffset(500);
        trans.setDuration(200);
        return trans;
    }

    /**
     * 第三个滑动
     */
    private TranslateAnimation getThridMoneyAnimation(int[] locationStart, int[] locationEnd) {
        // From 700 ms to 1000 ms drops it by the same amount, cancelling the lift so the net shift
        // equals the first slide.
        TranslateAnimation trans = new TranslateAnimation
                (0, 0, 0, DensityUtil.dipToPx(55, getContext()));
        trans.setDuration(300);
        trans.setStartOffset(700);
        return trans;
    }
}
