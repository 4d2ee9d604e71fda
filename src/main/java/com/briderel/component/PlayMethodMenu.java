/*
 * Holds the adapter for the title-bar play menu. It turns a grid item click into a callback
 * carrying the item's position and that item's text from the given list, and leaves the
 * highlighting of the selected cell to the parent adapter.
 */
package com.briderel.component;

import android.content.Context;
import android.view.View;

import com.briderel.constants.LotteryManager;

import java.util.List;

/**
 * 标题栏玩法菜单.
 */
public class PlayMethodMenu {

    /**
     * 玩法菜单的格子：点击时交出位置与玩法名；选中项的底色与字色同 com.briderel.adapter.PlayMethodAdapter.
     */
    public static class PlayMethodAdapter extends com.briderel.adapter.PlayMethodAdapter {

        public interface OnPlayMethodClickListener {
            void onPlayMethodSelected(View view, int position, String title);
        }

        public PlayMethodAdapter(Context context, final OnPlayMethodClickListener listener, final List<String> items,
                                 LotteryManager lotteryManager, String lotNo) {
            // The anonymous callback keeps references to listener and items, so later changes to
            // the same list change the title reported for a position.
            super(context, new ItemClickCallback() {
                @Override
                public void onItemClick(View v, int position) {
                    // position must index items; items.get throws for a position outside the list.
                    listener.onPlayMethodSelected(v, position, items.get(position));
                }
            }, items);
        }

        /** 底色固定为 common_btn_normal / common_btn_click */
        public void setItemBackgrounds(int[] backgrounds) {
        }

        /** 字色固定为 gray2 / pull_play_text_color */
        public void setTextColors(int[] colors) {
        }

        /**
         * Delegates to the parent's setSelectedIndex, which decides the highlighted cell.
         */
        public void setSelectedItem(int position) {
            setSelectedIndex(position);
        }
    }
}
