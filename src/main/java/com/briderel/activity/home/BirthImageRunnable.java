/*
 * Picks the second splash image for StartActivity, which posts it 1500 ms after the first image is
 * set. When the stored "imageTypethird1" is "7" and the birth image cache folder has files, it
 * shows the cached bitmap named by AppConstants.birthImageName. If no name is chosen, it shows the
 * time-window image for slot "third" in birthday mode. Every other case falls back to
 * StartActivity.showSecondStartImage.
 */
package com.briderel.activity.home;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calmelia.classroom.R;
import com.briderel.constants.AppConstants;
import com.briderel.util.CacheUtil;

import image.ImageCache;

class BirthImageRunnable implements Runnable {

    StartActivity activity = null;

    BirthImageRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(activity,
                R.anim.alpha_in);
        activity.secondOpenImage.setAnimation(animation);
        String birthImageType = activity.shellRW.getString("addInfo", "imageTypethird1", "");
        String birthImagePath = CacheUtil.getCachePath(activity,"/birthImage/");
        String[] files = CacheUtil.listFiles(birthImagePath);
        // Any other type, including the empty default, skips the birthday image entirely.
        if ("7".equals(birthImageType)) {
            if (files != null && files.length > 0) {
                synchronized (AppConstants.birthImageName) {
                    if (!TextUtils.isEmpty(AppConstants.birthImageName)) {
                        // A name that is set but whose bitmap is not in the cache also ends at the
                        // ordinary second image.
                        Bitmap cacheBitmap = ImageCache.getInstance().getBitmap(birthImagePath + AppConstants.birthImageName);
                        if (cacheBitmap != null) {
                            activity.secondOpenImage.setImageBitmap(cacheBitmap);
                        } else {
                            activity.showSecondStartImage();
                        }
                    } else {
                        activity.showTimedImage("third", birthImagePath,activity.secondOpenImage, R.drawable.marketing, true);
                    }
                }
            } else {
                activity.showSecondStartImage();
            }
        } else {
            activity.showSecondStartImage();
        }
    }
}
