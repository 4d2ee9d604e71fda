/*
 * Pops up a vertical column of text items, 160 dp wide, below or above an anchor view. Each item
 * carries its index as a view tag. A tap passes that index first to the LoginCheckCallback, then
 * to both methods of the ExchangeSelectListener, and finally closes the popup if dismissOnClick
 * was set. Both callbacks are fields that persist across show calls.
 */
package com.briderel.component;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 在某个按钮旁弹出的选项列表（金豆盘的记录菜单、兑换页的兑换金额）.
 * 点选一项时先交给 LoginCheckCallback（调用方在里面检查登录），再交给 ExchangeSelectListener.
 */
public class ExchangeSelector implements View.OnClickListener {

    /**
     * 选中某一项；实现者实现其中一个方法即可，两个都会被调用.
     */
    public interface ExchangeSelectListener {
        default void onSelect(int position) {
        }

        default void onExchangeSelect(int position) {
        }
    }

    /**
     * 点击某一项（调用方在这里检查登录后再处理）.
     */
    public interface LoginCheckCallback {
        void onItemClick(int position);
    }

    private PopupWindow popupWindow;
    private LoginCheckCallback loginCheckCallback;
    private ExchangeSelectListener selectListener;
    /**
     * Captured on each show. With false, the popup stays open after a tap until dismiss is called.
     */
    private boolean dismissOnClick;

    public ExchangeSelector() {
    }

    /**
     * @param anchor         在它下方弹出（showAbove 为 true 时在上方）
     * @param items          各项文字
     * @param dismissOnClick 点选后是否自动关闭（为 false 时由调用方 dismiss）
     * @param showAbove      是否在 anchor 上方弹出
     */
    public void show(Activity activity, View anchor, String[] items, boolean dismissOnClick, boolean showAbove) {
        // Replaces a popup from an earlier call instead of leaving it open beside the new one.
        dismiss();
        this.dismissOnClick = dismissOnClick;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = dp(activity, 12);
        // A null array gives an empty popup rather than an error.
        for (int i = 0; items != null && i < items.length; i++) {
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            // The index is boxed into the tag and unboxed in onClick, so this tag must stay an
            // Integer.
            item.setTag(i);
            item.setOnClickListener(this);
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        popupWindow = new PopupWindow(list, dp(activity, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        // The popup is still built and stored, but nothing is shown; isShowing then reports false
        // and dismiss does nothing.
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        if (showAbove) {
            // The list is not laid out yet, so it is measured here to get the height needed for
            // the offset below.
            list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown places the popup at the anchor's bottom plus yoff. For example, a
            // 48px anchor and a 300px list give a yoff of -348, so the list's bottom meets the
            // anchor's top.
            popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight() - list.getMeasuredHeight());
        } else {
            popupWindow.showAsDropDown(anchor);
        }
    }

    public void setLoginCheckCallback(LoginCheckCallback callback) {
        this.loginCheckCallback = callback;
    }

    public void setSelectListener(ExchangeSelectListener listener) {
        this.selectListener = listener;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (loginCheckCallback != null) {
            loginCheckCallback.onItemClick(position);
        }
        if (selectListener != null) {
            // Both methods are called, so an implementer that overrides both gets two calls per
            // tap.
            selectListener.onSelect(position);
            selectListener.onExchangeSelect(position);
        }
        if (dismissOnClick) {
            dismiss();
        }
    }

    private static int dp(Activity activity, int value) {
        // Rounds to the nearest pixel: for example, 12 at density 2.625 is 31.5, and adding 0.5
        // gives 32.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
