/*
 * Builds a three-column grid of buttons, one per name, and shows it as a focusable dropdown under
 * the anchor. Each button captures its own index. On a tap it marks itself selected, closes the
 * window and passes that index and name to the listener. Backgrounds and the listener are optional
 * and are read when a button is built or tapped.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 彩种筛选弹窗：在标题栏下按网格列出彩种名，点一个交给选择监听并关闭.
 */
public class LotteryFilterWindow {

    /** 选中第 index 个彩种 */
    public interface OnSelectListener {
        void onSelect(int index, String name);
    }

    /**
     * Null means buttons keep the platform default background.
     */
    private int[] buttonBackgrounds;
    private OnSelectListener onSelectListener;
    private PopupWindow popupWindow;

    /** 按钮背景：{未选中, 选中} */
    public void setButtonBackgrounds(int[] backgrounds) {
        buttonBackgrounds = backgrounds;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * 在 anchor（标题栏）下显示 names；parent 为弹窗所在的页面.
     */
    public void show(View parent, View anchor, final List<String> names) {
        Context context = parent.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        grid.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < names.size(); i++) {
            Button button = new Button(context);
            button.setText(names.get(i));
            if (buttonBackgrounds != null) {
                button.setBackgroundResource(buttonBackgrounds[0]);
            }
            // A final copy is needed because the anonymous listener cannot capture the changing
            // loop variable.
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonBackgrounds != null) {
                        v.setBackgroundResource(buttonBackgrounds[1]);
                    }
                    // popupWindow holds the window from the latest show, which is the one
                    // containing this button as long as show is not called again while it is open.
                    popupWindow.dismiss();
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(index, names.get(index));
                    }
                }
            });
            grid.addView(button);
        }
        // The true flag makes the window focusable, so it receives Back and touch events before
        // the page underneath.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background, even a transparent one, lets the focusable window close on
        // outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(anchor);
    }
}
