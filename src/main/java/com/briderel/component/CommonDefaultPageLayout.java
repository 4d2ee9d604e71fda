/*
 * Vertical, centred empty-state view built in code, with an image above a line of text. Both
 * constructors run init, and setNoBetDataLayoutShow sets the image resource and the text.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表没有数据时显示的缺省页：一张图加一行说明.
 */
public class CommonDefaultPageLayout extends LinearLayout {

    private ImageView imageView;
    private TextView textView;

    public CommonDefaultPageLayout(Context context) {
        super(context);
        init(context);
    }

    public CommonDefaultPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 20 raw pixels of top padding, not dp, separate the text from the image.
        textView.setPadding(0, 20, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置缺省图和说明文字.
     */
    public void setNoBetDataLayoutShow(int imageRes, String text) {
        imageView.setImageResource(imageRes);
        textView.setText(text);
    }
}
