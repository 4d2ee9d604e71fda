/*
 * Click handler for the slider's advert images: it opens the page bound to the advert currently
 * shown and logs a "sygc_yxt" statistics event describing the click.
 */
package com.briderel.component;

import android.text.TextUtils;
import android.view.View;

import com.briderel.model.ImageUrl;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;

import java.net.URLEncoder;

class SliderAdClickListener implements View.OnClickListener{
    final SliderViewFlipper flipper;

    SliderAdClickListener(SliderViewFlipper flipper){
        this.flipper = flipper;
    }
    @Override
    public void onClick(View v) {
        try {
            // With a null or empty advert list, toDefaultAction handles the click instead.
            if (flipper.advertImageUrl == null || flipper.advertImageUrl.size() == 0) {
                flipper.toDefaultAction();
                return;
            }
            // The current view's tag must be an Integer index into advertImageUrl; a missing tag
            // or an out-of-range index throws, and the catch prints it.
            int position = (Integer)flipper.viewFlipper.getCurrentView().getTag();
            ImageUrl imgUrl = flipper.advertImageUrl.get(position);
            String clickUrl = imgUrl.getGotoValue();
            String clickEventValue;
            // A non-empty goto value is opened as a page URL; otherwise the advert's gotoPage
            // names the destination.
            if (!TextUtils.isEmpty(clickUrl)) {
                
                PublicMethod.gotoPage(flipper.mContext, "pageurl", clickUrl);
                // Encoding turns any commas in the click URL into %2C, so the URL adds no commas
                // of its own to the comma-separated value.
                clickEventValue = position + "," + imgUrl.getUrl() + "," + URLEncoder.encode(clickUrl, "UTF-8");
            } else {
                
                PublicMethod.gotoPage(flipper.mContext, imgUrl.getGotoPage(), imgUrl.getGotoValue());
                // For position 2, image a.png and gotoPage home, the value is "2,a.png,home".
                clickEventValue = position + "," + imgUrl.getUrl() + "," + imgUrl.getGotoPage();
            }
            StatisticsUtil.onEvent(flipper.mContext, "sygc_yxt", clickEventValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
