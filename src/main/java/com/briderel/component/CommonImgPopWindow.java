/*
 * Shows a picture-only popup. The box is made transparent, a white close mark sits in its own row
 * above the image, and a click on the image closes the window and then opens the stored link.
 * Clicks on other views go to the base class.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;

/**
 * 图片弹出框(活动图): 点击图片打开活动链接，右上角×关闭.
 */
public class CommonImgPopWindow extends BasePopWindow {

    private final ImageView imageView;
    private final TextView closeButton;
    private String linkUrl;

    @Inject
    public CommonImgPopWindow(Context context) {
        super(context);
        // Only the picture shows; the box has no white background here.
        boxView.setBackgroundColor(Color.TRANSPARENT);

        closeButton = newCloseButton();
        closeButton.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(36), dp(36));
        closeParams.gravity = Gravity.RIGHT;
        // The close button is added before the image, with LinearLayout params and RIGHT gravity.
        // It gets its own row at the right, above the picture, instead of overlapping it.
        boxView.addView(closeButton, closeParams);

        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // FIT_CENTER keeps the picture's proportions inside the available width.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(this);
        boxView.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置弹窗图片地址(已预下载时直接取本地缓存).
     */
    public void setImageUrl(String imageUrl) {
        loadImage(imageView, imageUrl);
    }

    /**
     * 点击图片打开的链接, 为空时点击图片只关闭.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View v) {
        if (v == imageView) {
            String link = linkUrl;
            dismiss();
            openLink(link);
        } else if (v == closeButton) {
            dismiss();
        } else {
            super.onClick(v);
        }
    }
}
