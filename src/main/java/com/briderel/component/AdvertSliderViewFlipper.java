/*
 * Advert carousel built on BaseSliderViewFlipper. A TouchFlipper shows one ImageView per advert
 * URL, loading each image from a disk cache directory or from the network, with indicator dots
 * below. A horizontal swipe longer than 60 scaled units moves to the previous or next image, and a
 * shorter release opens the current advert's target and logs the click. With no advert data, a
 * release instead opens a fallback activity when the advert switch is off. setShellRW must be
 * called before touches are handled, because both the click path and the fallback path read it.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.calmelia.classroom.R;
import com.briderel.activity.gold.gunqiu.SelroLorActivity;
import com.briderel.model.ImageUrl;
import com.briderel.util.CacheUtil;
import com.briderel.util.DensityUtil;
import com.briderel.util.ImageCacheLoader;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;
import image.ImageCache;
import storage.ShellRW;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AdvertSliderViewFlipper extends BaseSliderViewFlipper {

    public AdvertSliderViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInfo();
    }

    public AdvertSliderViewFlipper(Context context) {
        super(context);
        initInfo();
    }

    /**
     * viewFlipper must exist before init, which adds it to this layout. The placeholder goes in
     * last and stays until initViewFlipper clears the flipper. imagePath is the cache directory
     * used for both the lookups and the later cleanup.
     */
    private void initInfo(){
        viewFlipper = new TouchFlipper(mContext);

        imagePath = CacheUtil.getCachePath(mContext, "/advert/");
        init();

        setDefaultShow();
    }

    /**
     * 默认占位图
     */
    private void setDefaultShow(){
        ImageView defaultImg = new ImageView(mContext);
        // Fixed 135dp height, while the advert images match the parent size.
        defaultImg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,DensityUtil.dipToPx(135, mContext)));
        defaultImg.setBackgroundResource(R.drawable.home_page_default_no_net_top);
        viewFlipper.addView(defaultImg);
    }

    @Override
    public void setShellRW(ShellRW shellRW) {
        this.shellRW = shellRW;
    }

    /**
     * 设定广告位滑动动画
     */
    private void slide(float density, List<ImageUrl> advertImageUrl){
        try {
            // The density parameter holds the horizontal travel from the touch handler, already
            // multiplied by screen density. For example, a 40px drag at density 2 gives 80, which
            // is above 60, so showPrevious runs. With one advert, every release falls through to
            // the click branch.
            if (density > 60 && advertImageUrl.size() > 1) {
                viewFlipper.setInAnimation(mContext, R.anim.right_in);
                viewFlipper.setOutAnimation(mContext, R.anim.right_out);
                viewFlipper.showPrevious();
                setLightsShow();
            } else if (density < -60 && advertImageUrl.size() > 1) {
                viewFlipper.setInAnimation(mContext, R.anim.left_in);
                viewFlipper.setOutAnimation(mContext, R.anim.left_out);
                viewFlipper.showNext();
                setLightsShow();
            } else {
                // initViewFlipper tags each image with its index in advertImageUrl. Images with
                // empty URLs are skipped there without renumbering, so the tag still picks the
                // matching advert.
                int pageIndex = (Integer) viewFlipper.getCurrentView().getTag();
                ImageUrl imageUrl = advertImageUrl.get(pageIndex);
                String gotoValue;
                String openType;

                gotoValue = imageUrl.getGotoValue();
                if(!TextUtils.isEmpty(gotoValue)){
                    // The channel from addInfo is appended before the page opens, and encoding
                    // happens only afterwards. The page therefore gets the plain URL, and the
                    // encoding keeps commas in the URL from splitting the comma-joined statistics
                    // value.
                    gotoValue += "&channel=" + shellRW.getString("addInfo", "channel", "");
                    PublicMethod.openPage(mContext, "pageurl", gotoValue);
                    gotoValue = URLEncoder.encode(gotoValue,"UTF-8");

                    // For the third advert this gives "2,<image url>,<encoded target>".
                    openType = pageIndex + "," + imageUrl.getUrl() + "," + gotoValue;
                }else{
                    // Without a URL target, the advert's page name and value are opened instead,
                    // and the page name is logged.
                    PublicMethod.openPage(mContext, imageUrl.getGotoPage(), imageUrl.getGotoValue());
                    openType = pageIndex + "," + imageUrl.getUrl() + "," + imageUrl.getGotoPage();
                }
                StatisticsUtil.onEventValue(mContext, "sygc_lbt", openType);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 没有广告数据时的默认跳转: 广告开关关闭时跳转到即时竞猜页面
     */
    private void toDefaultAction(){
        try {
            // The default of true means a missing flag counts as switched on and nothing opens;
            // only a stored false starts SelroLorActivity.
            if (!shellRW.getBoolean("addInfo", "advertSwichFlag", true)) {
                Intent intent = new Intent(mContext, SelroLorActivity.class);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initLights(List<ImageUrl> advertImageUrl) {

        super.initLights(advertImageUrl);

        // A single advert needs no indicator, so the one dot the base class just added is removed.
        if(advertImageUrl.size() == 1){
            lightsLayout.removeAllViews();
        }
    }

    /**
     * 轮播
     */
    public void initViewFlipper(List<ImageUrl> advertImageUrl) {

        try {
            this.advertImageUrl = advertImageUrl;
            // Null or empty data leaves the current views, including the placeholder, untouched.
            // advertImageUrl is still replaced, though, so later releases take the default-action
            // path.
            if (advertImageUrl == null || advertImageUrl.size() == 0) {

            } else {
                viewFlipper.removeAllViews();
                // Names of files already in the cache directory. Each one is compared with a URL's
                // last path segment to choose between disk and network.
                String[] imageStr = CacheUtil.listFileNames(imagePath);
                ImageView imageView;
                String tmpName;
                List<String> list = new ArrayList<String>();
                for(int i=0; i<advertImageUrl.size(); i++) {

                    imageView = new ImageView(mContext);
                    imageView.setTag(i);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    String imgeUrl = advertImageUrl.get(i).getUrl();
                    if (!TextUtils.isEmpty(imgeUrl)) {
                        // The file name is the text after the last slash: "a/b/c.jpg" gives
                        // "c.jpg", and a URL with no slash gives the whole string.
                        String imageName = imgeUrl.substring(imgeUrl.lastIndexOf("/") + 1, imgeUrl.length());
                        list.add(imageName);
                        //true 从网上重新加载, false 本地加载
                        boolean imgFlag = true;
                        if (imageStr != null && imageStr.length > 0) {
                            for (int j = 0; j < imageStr.length; j++) {
                                tmpName = imageStr[j];
                                if (!TextUtils.isEmpty(tmpName) && tmpName.equals(imageName)) {
                                    imgFlag = false;//直接拿本地数据
                                    break;
                                }
                            }
                        }
                        if (imgFlag) {
                            // The placeholder is set first so the view shows something while
                            // ImageCacheLoader fetches the image into imagePath.
                            imageView.setImageResource(R.drawable.qmclogo_default_bg);

                            new ImageCacheLoader(imagePath).loadImage(imageView, imgeUrl);
                        } else {

                            // If the cache gives back no bitmap for the file, the placeholder is
                            // shown instead.
                            Bitmap bitmap = ImageCache.getInstance().getBitmap(imagePath + imageName);
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            } else {
                                imageView.setImageResource(R.drawable.qmclogo_default_bg);

                            }
                        }

                        viewFlipper.addView(imageView);
                    }

                }
                // Auto-scroll starts only for more than one advert, and startScrollTask does
                // nothing while an earlier timer is still running.
                if (advertImageUrl.size() > 1) {
                    startScrollTask();
                }

                initLights(advertImageUrl);

                // Deletes every cached file whose name no current advert uses, so the directory
                // keeps only the current images.
                for (int i = 0; i < imageStr.length; i++) {
                    String tmpStr = imageStr[i];
                    if (!list.contains(tmpStr)) {
                        CacheUtil.deleteFile(imagePath + tmpStr);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    class TouchFlipper extends ViewFlipper {

        public TouchFlipper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {

            try {
                // Lets ancestors keep intercepting touches, so a parent scroll container can still
                // take vertical drags.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Start of the gesture, compared with the position on release.
                        marketingLastX = ev.getX();
                        marketingLastY = ev.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        // Both distances are raw pixels multiplied by density. A release counts
                        // when the vertical travel is under 30 times density or under three times
                        // the horizontal travel. For example, density 2, dx 50 and dy 40 give 100
                        // and 80; 80 is not under 60 but is under 300, so it counts. A cancel or
                        // outside event is handled like a release.
                        float touchXdistance = (ev.getX() - marketingLastX) * density;
                        float touchYDistance = (ev.getY() - marketingLastY) * density;
                        if (Math.abs(touchYDistance) < 30 * density
                                || Math.abs(touchYDistance) < Math.abs(touchXdistance) * 3) {

                            if(advertImageUrl == null || advertImageUrl.size() == 0){//没有广告数据时执行默认跳转
                                toDefaultAction();
                            }else{
                                slide(touchXdistance, advertImageUrl);
                            }
                        }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns true without calling super, so this method consumes every event: the
            // ViewFlipper's own handling and the children never see touches.
            return true;
        }

    }


}
