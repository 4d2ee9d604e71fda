/*
 * FrameLayout base for image carousels. A subclass creates viewFlipper and then calls init, which
 * adds the flipper and a bottom-centred dot row. initLights builds one indicator dot per item, and
 * setLightsShow selects the dot that matches the current view's tag. startScrollTask runs
 * ScrollTask on a single background thread, and ScrollTask posts ScrollUpdateTask to the
 * activity's UI thread. shutdown stops that timer, and a later startScrollTask creates a new one.
 */
package com.briderel.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.calmelia.classroom.R;
import com.briderel.model.ImageUrl;
import com.briderel.util.DensityUtil;
import storage.ShellRW;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseSliderViewFlipper extends FrameLayout {

    protected Context mContext;
    protected ViewFlipper viewFlipper;
    protected IndicatorDots lights;
    protected LinearLayout lightsLayout;

    protected String imagePath;
    protected List<ImageUrl> advertImageUrl;
    protected ShellRW shellRW;
    protected Activity activity;
    /**
     * Null until startScrollTask runs; kept so that repeated starts reuse a running timer instead
     * of adding another.
     */
    protected ScheduledExecutorService executorService = null;

    protected float marketingLastX = -1;
    protected float marketingLastY = -1;
    /**
     * Stays 1.0 when the context is not an Activity, because init reads the density only through
     * an Activity; the touch thresholds then work in raw pixels.
     */
    protected float density = 1.0f;

    public void setShellRW(ShellRW shellRW) {
        this.shellRW = shellRW;
    }

    public BaseSliderViewFlipper(Context context) {
        super(context);
        mContext = context;
    }

    public BaseSliderViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    protected void init(){

        try {

            // Without an Activity context, activity stays null, and ScrollTask never posts an
            // update, so auto-scroll does nothing.
            if (mContext instanceof Activity) {
                activity = (Activity) mContext;
                density = DensityUtil.getDensity(activity);
            }

            // Added before the dot row, so the dots draw on top of the images.
            addView(viewFlipper);


            lightsLayout = new LinearLayout(mContext);
            LayoutParams lightsLayoutLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lightsLayoutLP.gravity = Gravity.BOTTOM;
            lightsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            lightsLayoutLP.bottomMargin = DensityUtil.dipToPx(5, mContext);
            lightsLayout.setLayoutParams(lightsLayoutLP);
            addView(lightsLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startScrollTask(){

        if (executorService == null) {
            executorService = Executors.newSingleThreadScheduledExecutor();
            // The first run starts after 1 second and sleeps 5 inside ScrollTask, so the first
            // update posts at about 6 seconds. Fixed-rate runs never overlap, so updates then
            // follow about every 5 seconds.
            executorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        } else if (executorService.isShutdown()) {
            // 已关闭的线程池不能再提交任务，需重新创建
            executorService = Executors.newSingleThreadScheduledExecutor();
            executorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        }
    }

    /**
     * 设定轮播圈
     * @param advertImageUrl 数据
     */
    public void initLights(List<ImageUrl> advertImageUrl) {

        try {
            lights = new IndicatorDots(mContext);
            lights.setDotClickable(false);
            lightsLayout.removeAllViews();
            int lightNum[] = {R.drawable.buy_radio_normal, R.drawable.buy_radio_light};
            // With no data a single dot is still added, so the row is never empty at this point.
            if (advertImageUrl == null || advertImageUrl.size() == 0) {
                lights.addDots(1, lightNum, lightsLayout);
            } else {

                lights.addDots(advertImageUrl.size(), lightNum, lightsLayout);
            }

            // Always starts on the first dot, matching a freshly filled flipper.
            lights.setInitialSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示当前的轮播
     */
    public void setLightsShow() {
        try {
            // Relies on each child's tag being an Integer index. A view with no tag, such as the
            // placeholder, makes the unboxing fail; the exception is caught and the dots stay
            // unchanged.
            int pageIndex = (Integer) viewFlipper.getCurrentView().getTag();
            lights.setSelection(pageIndex);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 关闭定时器
     */
    public void shutdown() {
        // shutdown lets a running task finish but stops further runs. The executor is kept so
        // startScrollTask can see that it is shut down and replace it.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    public class ScrollTask implements Runnable {

        @Override
        public void run() {

            try {
                // An interrupt is only printed, and the task then still posts an update.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (activity != null) {
                // Only the posting is synchronised; the update itself runs later on the UI thread,
                // outside this lock.
                synchronized (viewFlipper) {
                    activity.runOnUiThread(new ScrollUpdateTask(BaseSliderViewFlipper.this));
                }
            }
        }
    }


    /**
     * 设置viewFlipper是否可用
     */
    public void setViewFlipperEnble(boolean viewFlipperEnble){
        // Only sets the enabled flag; TouchFlipper's dispatchTouchEvent handles touches without
        // checking it.
        viewFlipper.setEnabled(viewFlipperEnble);
    }
}
