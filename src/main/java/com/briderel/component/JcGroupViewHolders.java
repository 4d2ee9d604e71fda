/*
 * Groups three plain holder classes whose public view fields carry no behaviour. Code that binds a
 * list row assigns these fields and reads them back directly.
 */
package com.briderel.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * 竞彩类列表共用的 ViewHolder：分组标题、对阵子项、投注项.
 */
public class JcGroupViewHolders {

    /**
     * 分组标题（日期、场数、展开箭头）.
     */
    public static class GroupViewHolder {
        public TextView titleText;
        public TextView titleView;
        public ImageView titleIcon;
        public ImageView iconView;
        public View divider;
        public View dividerView;
    }

    /**
     * 对阵子项.
     */
    public static class ChildViewHolder {
        public TextView gameNameView;
        public TextView gameNumView;
        public TextView gameTimeView;
        public TextView homeTeamNameView;
        public TextView guestTeamNameView;
        public ImageView awardIcon;
        public LinearLayout analysisLayout;
        public LinearLayout analysisClickLayout;
        /**
         * The matchup view type lives in a sub-package, hence the fully qualified name.
         */
        public com.briderel.component.lq.JcLqAgainstView againstView;
    }

    /**
     * 投注项（对阵、让球、选项按钮、分析展开）.
     */
    public static class OrderItemHolder {
        public TextView gameName;
        public TextView gameNum;
        public TextView gameTime;
        public TextView homeTeam;
        public TextView guestTeam;
        public TextView homeTeamName;
        public TextView guestTeamName;
        public TextView homeRanking;
        public TextView guestRanking;
        public TextView homeView;
        public TextView guestView;
        public TextView leagueView;
        public TextView teamView;
        public TextView timeView;
        public TextView vsView;
        public TextView vsText;
        public TextView letPointView;
        public TextView letPointText;
        public TextView handicapText;
        public TextView rangFen;
        public TextView rangFenText;
        public TextView danIcon;
        /**
         * Same role as the TextView JcDetailPopup receives, where confirmed option names are
         * written.
         */
        public TextView detailButton;
        public ImageView deleteIcon;
        public View expandIcon;
        public View clickView;
        /**
         * One MyCheckBox per betting option. Each keeps its own position and lotno for the click
         * handler.
         */
        public MyCheckBox[] checkBoxes;
        public LinearLayout analysisLayout;
        public LinearLayout analysisClickLayout;
    }
}
