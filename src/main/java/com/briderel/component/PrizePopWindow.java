/*
 * Builds a win notice inside BasePopWindow's boxView: a close control, a title, an HTML content
 * line and a full-width action button, added top to bottom in that order. Callers fill it through
 * the setters before showing it. onClick handles the button and the close control and passes every
 * other view to BasePopWindow.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;

/**
 * 中奖弹出框: 标题、中奖内容和"查看详情"按钮; 有链接时按钮打开链接，右上角×关闭.
 */
public class PrizePopWindow extends BasePopWindow {

    private static final String DEFAULT_TITLE = "恭喜您中奖啦";
    private static final String DEFAULT_BUTTON_TEXT = "查看详情";

    private final TextView closeButton;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView button;
    private String linkUrl;

    @Inject
    public PrizePopWindow(Context context) {
        super(context);

        // The close control is 36 dp square and sits at the right edge above the title.
        closeButton = newCloseButton();
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(36), dp(36));
        closeParams.gravity = Gravity.RIGHT;
        boxView.addView(closeButton, closeParams);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.parseColor("#E73F3F"));
        titleView.setText(DEFAULT_TITLE);
        boxView.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setPadding(dp(15), dp(15), dp(15), dp(15));
        boxView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        button = newButton(DEFAULT_BUTTON_TEXT, Color.WHITE);
        button.setBackgroundColor(Color.parseColor("#E73F3F"));
        // 40 dp tall, with 15 dp side and bottom margins that line up with the content padding.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(40));
        buttonParams.setMargins(dp(15), 0, dp(15), dp(15));
        boxView.addView(button, buttonParams);
    }

    /**
     * 标题(为空时用默认标题)和中奖内容(可含html).
     */
    public void setTitleAndContent(String title, String content) {
        titleView.setText(TextUtils.isEmpty(title) ? DEFAULT_TITLE : title);
        // null content shows an empty line; other text is parsed as HTML, so tags render as
        // styling rather than as literal text.
        contentView.setText(content == null ? "" : Html.fromHtml(content));
    }

    public void setButtonText(String text) {
        // Empty or null text restores the default label, so the button always shows some text.
        button.setText(TextUtils.isEmpty(text) ? DEFAULT_BUTTON_TEXT : text);
    }

    /**
     * 按钮打开的链接(如中奖详情), 为空时按钮只关闭.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void onClick(View v) {
        if (v == button) {
            // The link is copied to a local before dismiss, so openLink receives the value held at
            // the moment of the click.
            String link = linkUrl;
            dismiss();
            openLink(link);
        } else if (v == closeButton) {
            dismiss();
        } else {
            // Clicks on any other view fall through to BasePopWindow's handling.
            super.onClick(v);
        }
    }
}
