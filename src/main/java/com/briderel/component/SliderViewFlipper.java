/*
 * Builds the flipper, a right-edge next button and a placeholder image, then swaps the placeholder
 * for one ImageView per advert URL when initViewFlipper receives a list. Each image comes from the
 * marketing cache directory when a file of the same name is listed there. Otherwise the page shows
 * the default image while ImageCacheLoader fetches the real one. After building the pages, it
 * shows the dots and the next button only for more than one page, restores the page stored under
 * homecurrentiamge, and deletes cache files no longer listed. viewFlipper, lightsLayout, shellRW,
 * imagePath and mContext are inherited from BaseSliderViewFlipper.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calmelia.classroom.R;
import com.briderel.activity.gold.gunqiu.SelroLorActivity;
import com.briderel.model.ImageUrl;
import com.briderel.util.CacheUtil;
import com.briderel.util.DensityUtil;
import com.briderel.util.ImageCacheLoader;
import image.ImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 购彩大厅底部的营销图轮播: 点击图片打开对应页面(SliderAdClickListener),
 * 右侧的"下一张"按钮手动翻页(SliderNextClickListener)，并记住用户翻到的位置.
 */
public class SliderViewFlipper extends BaseSliderViewFlipper {

    /** "下一张"按钮, 只有一张以上图片时显示 */
    private TextView nextView;

    public SliderViewFlipper(Context context) {
        super(context);
        initInfo();
    }

    public SliderViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInfo();
    }

    private void initInfo() {
        // The flipper must exist before init, which adds it to this layout.
        viewFlipper = new ViewFlipper(mContext);
        viewFlipper.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Cached images live in the "/marketing/" folder under the cache path; imagePath must be
        // set before init and initViewFlipper use it.
        imagePath = CacheUtil.getCachePath(mContext, "/marketing/");
        init();

        nextView = new TextView(mContext);
        FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(
                DensityUtil.dipToPx(30, mContext), LayoutParams.MATCH_PARENT);
        nextParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        nextView.setLayoutParams(nextParams);
        nextView.setGravity(Gravity.CENTER);
        nextView.setText(">");
        nextView.setTextSize(20);
        nextView.setTextColor(Color.WHITE);
        nextView.setOnClickListener(new SliderNextClickListener(this));
        // Hidden until initViewFlipper finds more than one page.
        nextView.setVisibility(GONE);
        addView(nextView);

        // Placeholder shown until initViewFlipper replaces it with marketing images.
        setDefaultShow();
    }

    /**
     * 默认占位图
     */
    private void setDefaultShow() {
        // Uses the same click listener as real pages, so a tap on the placeholder still reaches
        // SliderAdClickListener.
        ImageView defaultImg = new ImageView(mContext);
        defaultImg.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        defaultImg.setScaleType(ImageView.ScaleType.FIT_XY);
        defaultImg.setImageResource(R.drawable.qmclogo_default_bg);
        defaultImg.setOnClickListener(new SliderAdClickListener(this));
        viewFlipper.addView(defaultImg);
    }

    /**
     * 没有营销图数据时的默认跳转: 广告开关关闭时跳转到即时竞猜页面
     */
    void toDefaultAction() {
        // Any exception, for example from starting the activity, is printed and swallowed.
        try {
            // Opens the guessing page only when the advert switch is stored off; the default is on.
            if (shellRW != null && !shellRW.getBoolean("addInfo", "advertSwichFlag", true)) {
                Intent intent = new Intent(mContext, SelroLorActivity.class);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initLights(List<ImageUrl> advertImageUrl) {
        // Lets the base class build the dots first, then clears them for a single entry.
        super.initLights(advertImageUrl);
        // A single image shows no indicator dots.
        if (advertImageUrl == null || advertImageUrl.size() <= 1) {
            lightsLayout.removeAllViews();
        }
    }

    /**
     * 设置营销图
     */
    public void initViewFlipper(List<ImageUrl> advertImageUrl) {
        // A failure part-way is printed and swallowed, which can leave the flipper with only some
        // pages.
        try {
            // Stored before the empty check, so a null or empty list still replaces the earlier
            // one.
            this.advertImageUrl = advertImageUrl;
            // Null or empty list keeps the placeholder.
            if (advertImageUrl == null || advertImageUrl.size() == 0) {
                return;
            }
            // Removes the placeholder and any pages from an earlier call.
            viewFlipper.removeAllViews();
            // May be null when the folder has no listing; contains and the cleanup loop both allow
            // for that.
            String[] imageStr = CacheUtil.listFileNames(imagePath);
            List<String> keepNames = new ArrayList<String>();
            for (int i = 0; i < advertImageUrl.size(); i++) {
                String imgUrl = advertImageUrl.get(i).getUrl();
                // Entries with an empty URL get no page.
                if (TextUtils.isEmpty(imgUrl)) {
                    continue;
                }
                ImageView imageView = new ImageView(mContext);
                // The tag is the index in advertImageUrl, not the child position, so skipped
                // entries leave gaps. For example, URLs [a, "", c] give children tagged 0 and 2.
                imageView.setTag(i);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setOnClickListener(new SliderAdClickListener(this));

                // File name is the part after the last "/", e.g. ".../ad/m1.jpg" gives "m1.jpg".
                String imageName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
                // Every name in use is recorded, so the cleanup below keeps it whether it was
                // cached or is being downloaded.
                keepNames.add(imageName);
                Bitmap bitmap = null;
                // The cache is read only when the listing has that exact file name; a missing or
                // unreadable file yields null and falls through to the download.
                if (contains(imageStr, imageName)) {
                    bitmap = ImageCache.getInstance().getBitmap(imagePath + imageName);
                }
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    // Not cached (or unreadable): default image, then download.
                    imageView.setImageResource(R.drawable.qmclogo_default_bg);
                    new ImageCacheLoader(imagePath).loadImage(imageView, imgUrl);
                }
                viewFlipper.addView(imageView);
            }

            initLights(advertImageUrl);
            // A single page gives no way to flip, so the button appears only for two or more
            // children.
            nextView.setVisibility(viewFlipper.getChildCount() > 1 ? VISIBLE : GONE);

            // Shows the image the user last turned to, when it is still in the list.
            int lastPosition = shellRW != null ? shellRW.getInt("addInfo", "homecurrentiamge", 0) : 0;
            for (int i = 0; i < viewFlipper.getChildCount(); i++) {
                // Integer.valueOf boxes the stored index so equals can match the Integer tag. If
                // no tag matches, the flipper stays on its first child.
                if (Integer.valueOf(lastPosition).equals(viewFlipper.getChildAt(i).getTag())) {
                    viewFlipper.setDisplayedChild(i);
                    break;
                }
            }
            // Dots are refreshed after the displayed child is chosen so they mark the restored
            // page.
            setLightsShow();

            // Deletes cached files no longer listed.
            if (imageStr != null) {
                for (String name : imageStr) {
                    if (!keepNames.contains(name)) {
                        // For example, a cached old.jpg that no current URL ends in is deleted.
                        CacheUtil.deleteFile(imagePath + name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive name match; a null listing counts as an empty cache.
     */
    private static boolean contains(String[] names, String name) {
        if (names == null) {
            return false;
        }
        for (String n : names) {
            if (name.equals(n)) {
                return true;
            }
        }
        return false;
    }
}
