/*
 * A plain PopupWindow created from a ready content view and a fixed width and height; it adds no
 * behavior of its own.
 */
package com.briderel.component;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 标题栏的玩法菜单弹层.
 */
public class PlayMenuPopupWindow extends PopupWindow {

    public PlayMenuPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
