/*
 * Builds an image-and-text popup on top of BasePopWindow. The constructor stacks four rows into
 * boxView: an image with a close button laid over it, a title, a content text and a wide button.
 * The setters fill these rows before the window is shown. A click on the image or the button
 * closes the window and then passes the stored link to openLink. The close button only closes the
 * window, and clicks on any other view go to the base class handler.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;

/**
 * 图文弹出框: 上方图片，下方标题、文字和一个按钮. 有链接时点击图片或按钮打开链接，右上角×关闭.
 */
public class CommonImgAndTextPopWindow extends BasePopWindow {

    /**
     * Also used when setButtonText gets null or an empty string.
     */
    private static final String DEFAULT_BUTTON_TEXT = "立即查看";

    private final ImageView imageView;
    private final TextView closeButton;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView button;
    private String linkUrl;

    @Inject
    public CommonImgAndTextPopWindow(Context context) {
        super(context);

        FrameLayout top = new FrameLayout(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // With adjustViewBounds on and a WRAP_CONTENT height, the view takes its height from the
        // picture's aspect ratio, so FIT_XY fills the full width of the box.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(this);
        top.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        closeButton = newCloseButton();
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dp(36), dp(36));
        closeParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // FrameLayout stacks its children, so the close button, added after the image, is drawn
        // over the picture's top-right corner and gets the touches there.
        top.addView(closeButton, closeParams);
        boxView.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(dp(15), dp(12), dp(15), 0);
        boxView.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(14);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setPadding(dp(15), dp(10), dp(15), dp(12));
        boxView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        button = newButton(DEFAULT_BUTTON_TEXT, Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#E73F3F"));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40));
        buttonParams.setMargins(dp(15), 0, dp(15), dp(15));
        boxView.addView(button, buttonParams);
    }

    public void setImageUrl(String imageUrl) {
        loadImage(imageView, imageUrl);
    }

    /**
     * 标题和文字(文字可含html); 标题为空时不显示.
     */
    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        // A null or empty title collapses the title row with GONE, so the content moves up to sit
        // right under the image.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        // Content is parsed as HTML, so "<b>Hi</b>" shows as a bold "Hi". A null content becomes
        // an empty text and is never handed to Html.fromHtml.
        contentView.setText(content == null ? "" : Html.fromHtml(content));
    }

    public void setButtonText(String text) {
        button.setText(TextUtils.isEmpty(text) ? DEFAULT_BUTTON_TEXT : text);
    }

    /**
     * 点击图片或按钮打开的链接, 为空时只关闭.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View v) {
        if (v == imageView || v == button) {
            // The link is copied into a local first, so the value opened is the one set when the
            // user clicked. The window is already closed when openLink runs.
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
