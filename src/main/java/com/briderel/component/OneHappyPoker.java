/*
 * Groups the three views of one drawn card so code can fill the suit image and rank text together;
 * the fields are final, so one holder always refers to the same views.
 */
package com.briderel.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 快乐扑克开奖结果中的一张牌：牌面布局、花色图片和点数文字.
 */
public class OneHappyPoker {

    public final LinearLayout layout;
    public final ImageView suitImage;
    public final TextView rankText;

    public OneHappyPoker(LinearLayout layout, ImageView suitImage, TextView rankText) {
        this.layout = layout;
        this.suitImage = suitImage;
        this.rankText = rankText;
    }
}
