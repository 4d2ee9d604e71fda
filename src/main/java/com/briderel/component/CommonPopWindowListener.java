/*
 * Callback type that CommonPopWindow calls only for its left confirm button.
 */
package com.briderel.component;

/**
 * CommonPopWindow 确定按钮的点击回调.
 */
public interface CommonPopWindowListener {

    void confirmButtonClick();
}
