/*
 * Shows the message of a response bean as the profit-and-loss strip. Each call replaces whatever
 * was shown before.
 */
package com.velrevel.componet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevel.model.JdBaseBean;

/**
 * 赔率页下方的必发盈亏栏：显示应答的说明.
 */
public class JdJcAnalysisProfitLossLayout extends LinearLayout {

    public JdJcAnalysisProfitLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bean must not be null. Removing all views first means repeated calls show a single
     * TextView with the latest message.
     */
    public void setBean(JdBaseBean bean) {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(bean.getMessage());
        addView(text);
    }
}
