/*
 * Implements a reusable alert popup with a title, a message and up to two buttons. Every setter
 * writes a pending field and calls updateButtons, which copies all the fields into the views, so
 * settings work both before and while the window is shown. The many same-purpose methods are
 * aliases that funnel into a few real setters. A click on either button closes the window first
 * and then calls whichever listener was set. onDismiss restores every default, so each showing
 * must be configured again.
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
 * 通用提示框: 标题、内容和一到两个按钮(左边确定，右边取消).
 * 任一按钮点击后关闭弹框再回调监听. 关闭后各项设置恢复默认，下次弹出重新设置.
 */
public class CommonPopWindow extends BasePopWindow {

    /** 按钮回调 */
    public interface PopWindowListener {
        /**
         * Called after the window has closed, when the left button is tapped.
         */
        void OnOkClick();

        /**
         * Called for the right button; only this listener kind hears the right button at all.
         */
        void OnCancleClick();

        /**
         * Called from onDismiss after the settings have already been reset to their defaults.
         */
        void OnDismiss();
    }

    /** 确定按钮回调, value为确定按钮上的文字 */
    public interface CommonPopUpWindowConfirmListener {
        void onConfirmClick(String value);
    }

    private static final String DEFAULT_OK_TEXT = "确定";
    private static final String DEFAULT_CANCEL_TEXT = "取消";

    private final TextView titleView;
    private final TextView contentView;
    private final TextView okButton;
    private final TextView cancelButton;
    /**
     * Vertical line between the two buttons; updateButtons shows it only when both buttons are
     * visible.
     */
    private final View buttonDivider;

    /**
     * The fields below are pending state; the views change only when updateButtons copies them in.
     */
    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private boolean okVisible;
    private boolean cancelVisible;
    private boolean titleVisible;
    /**
     * When true, updateButtons parses the content as HTML. It goes back to plain text after each
     * dismissal.
     */
    private boolean htmlContent;

    /**
     * At most one of these three listeners is non-null. Each listener setter clears the other two,
     * and resetSettings clears all of them.
     */
    private PopWindowListener popWindowListener;
    private CommonPopWindowListener confirmListener;
    private CommonPopUpWindowConfirmListener valueConfirmListener;

    @Inject
    public CommonPopWindow(Context context) {
        super(context);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setPadding(dp(15), dp(15), dp(15), 0);
        boxView.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(15);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setPadding(dp(15), dp(15), dp(15), dp(15));
        boxView.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        boxView.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        okButton = newButton(DEFAULT_OK_TEXT, Color.parseColor("#E73F3F"));
        buttons.addView(okButton);
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        cancelButton = newButton(DEFAULT_CANCEL_TEXT, Color.parseColor("#666666"));
        buttons.addView(cancelButton);
        boxView.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Runs the same reset as onDismiss, so a new instance and a closed one start from
        // identical state.
        resetSettings();
    }

    /**
     * 恢复默认设置: 两个按钮、显示标题、可取消、无监听.
     */
    private void resetSettings() {
        title = "";
        content = "";
        okText = DEFAULT_OK_TEXT;
        cancelText = DEFAULT_CANCEL_TEXT;
        okVisible = true;
        cancelVisible = true;
        titleVisible = true;
        htmlContent = false;
        popWindowListener = null;
        confirmListener = null;
        valueConfirmListener = null;
        // Cancelable comes back on after every close. A caller that turned it off must turn it off
        // again before the next showing.
        setCancelable(true);
        // Pushes the defaults into the views right away, so a closed window does not keep the
        // previous texts for its next showing.
        updateButtons();
    }

    /**
     * 按当前设置刷新标题、内容和按钮.
     */
    public void updateButtons() {
        titleView.setText(title);
        // The title row shows only when it is enabled and has text. For example,
        // setTitleVisible(true) with a title of "" still hides it.
        titleView.setVisibility(titleVisible && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        // The same content string is shown as plain text or as parsed HTML depending on the flag,
        // so setHtmlContent may be called before or after setContent.
        contentView.setText(htmlContent ? Html.fromHtml(content) : content);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        okButton.setVisibility(okVisible ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        // When one button is hidden the divider goes too, so a single button does not get a stray
        // line beside it.
        buttonDivider.setVisibility(okVisible && cancelVisible ? View.VISIBLE : View.GONE);
    }

    // ---------- 标题和内容 ----------

    public void setContent(String title, String content) {
        // Null becomes "", so updateButtons never hands null to setText or to Html.fromHtml.
        this.title = title == null ? "" : title;
        this.content = content == null ? "" : content;
        updateButtons();
    }

    public void setTitleAndContent(String title, String content) {
        setContent(title, content);
    }

    public void setTitleAndMessage(String title, String message) {
        setContent(title, message);
    }

    public void setTexts(String title, String content) {
        setContent(title, content);
    }

    public void setMessage(String title, String content) {
        setContent(title, content);
    }

    /**
     * 内容按html显示.
     */
    public void setHtmlContent(boolean htmlContent) {
        this.htmlContent = htmlContent;
        updateButtons();
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        updateButtons();
    }

    // ---------- 确定按钮(左) ----------

    public void setConfirmText(String text) {
        // Null or "" leaves the button visible but blank; only okVisible controls its visibility.
        okText = text == null ? "" : text;
        updateButtons();
    }

    public void setOkText(String text) {
        setConfirmText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setButtonName(String text) {
        setConfirmText(text);
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    public void setLeftButtonText(String text) {
        setConfirmText(text);
    }

    public void setTip(String text) {
        setConfirmText(text);
    }

    public void setConfirmVisible(boolean visible) {
        okVisible = visible;
        updateButtons();
    }

    public void setShowConfirm(boolean visible) {
        setConfirmVisible(visible);
    }

    public void setOkButtonVisible(boolean visible) {
        setConfirmVisible(visible);
    }

    public void setLeftButtonVisible(boolean visible) {
        setConfirmVisible(visible);
    }

    // ---------- 取消按钮(右) ----------

    public void setCancelText(String text) {
        // Same null handling as setConfirmText: the right button stays visible with an empty
        // label.
        cancelText = text == null ? "" : text;
        updateButtons();
    }

    public void setNegativeText(String text) {
        setCancelText(text);
    }

    public void setCloseText(String text) {
        setCancelText(text);
    }

    public void setRightButtonText(String text) {
        setCancelText(text);
    }

    public void setCancelVisible(boolean visible) {
        cancelVisible = visible;
        updateButtons();
    }

    public void setShowCancel(boolean visible) {
        setCancelVisible(visible);
    }

    public void setCancelButtonVisible(boolean visible) {
        setCancelVisible(visible);
    }

    public void setRightButtonVisible(boolean visible) {
        setCancelVisible(visible);
    }

    public void setCloseVisible(boolean visible) {
        setCancelVisible(visible);
    }

    public void hideCancelButton() {
        setCancelVisible(false);
    }

    // ---------- 两个按钮 ----------

    public void setButtonsVisible(boolean visible) {
        // Hides or shows both buttons, and through updateButtons the divider with them.
        okVisible = visible;
        cancelVisible = visible;
        updateButtons();
    }

    /**
     * true: 确定和取消两个按钮; false: 只有确定按钮.
     */
    public void setDoubleButton(boolean doubleButton) {
        // The confirm button is always turned back on here, even if it was hidden earlier; only
        // the cancel button follows the argument.
        okVisible = true;
        cancelVisible = doubleButton;
        updateButtons();
    }

    public void setTwoButtons(boolean twoButtons) {
        setDoubleButton(twoButtons);
    }

    /**
     * 确定按钮另有去处(如打开详情)时同时显示取消按钮, 否则只有一个按钮.
     */
    public void setOkMode(boolean okMode) {
        setDoubleButton(okMode);
    }

    /**
     * 确定按钮跳转到别的页面时同时显示取消按钮, 否则只有一个按钮.
     */
    public void setNeedJump(boolean needJump) {
        setDoubleButton(needJump);
    }

    // ---------- 关闭方式 ----------

    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    public void setTouchOutsideClose(boolean close) {
        setCancelable(close);
    }

    public void setOutsideTouchable(boolean touchable) {
        setCancelable(touchable);
    }

    /**
     * Unlike the other window options, this goes straight to popupWindow. resetSettings does not
     * undo it, so it carries over to later showings.
     */
    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    // ---------- 监听 ----------

    public void setPopWindowListener(PopWindowListener listener) {
        // Choosing this listener kind drops any confirm listener set before it, so the last
        // listener setter called always wins.
        popWindowListener = listener;
        confirmListener = null;
        valueConfirmListener = null;
    }

    public void setListener(PopWindowListener listener) {
        setPopWindowListener(listener);
    }

    public void setOnButtonClickListener(PopWindowListener listener) {
        setPopWindowListener(listener);
    }

    public void setOnPopClickListener(PopWindowListener listener) {
        setPopWindowListener(listener);
    }

    public void setCallback(PopWindowListener listener) {
        setPopWindowListener(listener);
    }

    public void setConfirmListener(PopWindowListener listener) {
        setPopWindowListener(listener);
    }

    /**
     * A CommonPopWindowListener hears only the left button; cancel clicks and dismissal are not
     * reported to it.
     */
    public void setConfirmListener(CommonPopWindowListener listener) {
        popWindowListener = null;
        confirmListener = listener;
        valueConfirmListener = null;
    }

    /**
     * Receives the left button's text at click time. For example, it gets "确定" by default, or
     * whatever setConfirmText set last.
     */
    public void setConfirmListener(CommonPopUpWindowConfirmListener listener) {
        popWindowListener = null;
        confirmListener = null;
        valueConfirmListener = listener;
    }

    public void setOnConfirmListener(PopWindowListener listener) {
        setPopWindowListener(listener);
    }

    public void setOnConfirmListener(CommonPopWindowListener listener) {
        setConfirmListener(listener);
    }

    public void setOnConfirmListener(CommonPopUpWindowConfirmListener listener) {
        setConfirmListener(listener);
    }

    // ---------- 弹出和关闭 ----------

    /**
     * 在上次设置的父布局上弹出.
     */
    public void show() {
        showAt(parentView);
    }

    public void show(View parent) {
        showAt(parent);
    }

    public void showOn(View parent) {
        showAt(parent);
    }

    public void showAtParent(View parent) {
        showAt(parent);
    }

    public void showAtView(View parent) {
        showAt(parent);
    }

    /**
     * 设置父布局并在其上弹出.
     */
    public void setParentView(View parent) {
        // These parent setters show the window right away, exactly like show(View).
        showAt(parent);
    }

    public void setParent(View parent) {
        showAt(parent);
    }

    public void setAnchorView(View parent) {
        showAt(parent);
    }

    public void dismissWindow() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Listeners are read before dismiss, which resets them.
            PopWindowListener listener = popWindowListener;
            CommonPopWindowListener confirm = confirmListener;
            CommonPopUpWindowConfirmListener valueConfirm = valueConfirmListener;
            // okText is read now because the reset that runs on dismissal puts it back to the
            // default before the callback would get it.
            String value = okText;
            // Because dismiss comes first, a PopWindowListener sees OnDismiss before OnOkClick.
            // Settings made inside either callback are not wiped by this click.
            dismiss();
            if (listener != null) {
                listener.OnOkClick();
            }
            if (confirm != null) {
                confirm.confirmButtonClick();
            }
            if (valueConfirm != null) {
                valueConfirm.onConfirmClick(value);
            }
        } else if (v == cancelButton) {
            PopWindowListener listener = popWindowListener;
            dismiss();
            if (listener != null) {
                // Only the PopWindowListener kind has a cancel method. With the other listener
                // kinds, the right button just closes the window.
                listener.OnCancleClick();
            }
        } else {
            // Clicks on any other view are left to BasePopWindow's handler.
            super.onClick(v);
        }
    }

    @Override
    public void onDismiss() {
        // The listener is saved first because resetSettings clears it. OnDismiss then runs against
        // the default state, so it may configure the next showing.
        PopWindowListener listener = popWindowListener;
        resetSettings();
        if (listener != null) {
            listener.OnDismiss();
        }
    }
}
