/*
 * Builds a full-screen PopupWindow with a dimmed background and a fixed-width white box centred on
 * it; subclasses fill boxView and use the helpers for buttons, images and links. The window,
 * background and box are built once in the constructor and reused for every show. The background
 * and every view made by newButton and newCloseButton report clicks to this object's onClick, so
 * subclasses that override onClick should call super to keep tap-outside closing. showAt posts a
 * ShowRunnable when the parent is not yet attached, and onDismiss is the hook that runs after the
 * window closes.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.util.CacheUtil;
import com.briderel.util.DensityUtil;
import com.briderel.util.ImageCacheLoader;
import com.briderel.util.PublicMethod;

import image.ImageCache;

/**
 * 弹出框的公共部分: 铺满屏幕的半透明背景上居中显示一个白色框，在父布局上弹出.
 * 可取消时点击背景或返回键关闭.
 */
public abstract class BasePopWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    protected final Context context;
    protected final PopupWindow popupWindow;
    /** 半透明背景 */
    protected final FrameLayout rootView;
    /** 居中的白色框 */
    protected final LinearLayout boxView;

    /** 最近一次弹出所在的父布局 */
    protected View parentView;
    /**
     * Read by onClick on every background tap; setCancelable keeps this flag and the window's
     * focusability in step.
     */
    protected boolean cancelable = true;

    protected BasePopWindow(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x99000000);
        // The background gets every tap the box does not consume, and onClick closes the window on
        // those taps only while cancelable is true.
        rootView.setOnClickListener(this);

        boxView = new LinearLayout(context);
        boxView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable boxBackground = new GradientDrawable();
        boxBackground.setColor(Color.WHITE);
        boxBackground.setCornerRadius(dp(6));
        boxView.setBackgroundDrawable(boxBackground);
        // Taps on the box itself must not reach the background, which closes the window.
        boxView.setClickable(true);
        // The box is 280 dp wide, converted through dp. It is WRAP_CONTENT tall, so its height
        // follows whatever the subclass adds to it.
        FrameLayout.LayoutParams boxParams = new FrameLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT);
        boxParams.gravity = Gravity.CENTER;
        rootView.addView(boxView, boxParams);

        // MATCH_PARENT in both directions lets the dimmed background cover the whole screen around
        // the box.
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background is needed for outside touches and the back key to reach the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focus starts on to match the default cancelable value of true.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(this);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * The isShowing guard lets this be called repeatedly or before the first show. A real close
     * runs onDismiss through the listener set in the constructor.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 是否允许点击背景或按返回键关闭.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Without focus the back key goes to the screen instead of closing the window.
        popupWindow.setFocusable(cancelable);
    }

    /**
     * 在parent上居中弹出; 已在显示时只刷新内容. parent还没挂到窗口上时等它挂上再弹出.
     */
    public void showAt(View parent) {
        if (parent == null) {
            return;
        }
        // parentView is recorded before the showing check. A call while the window is already
        // shown still updates the last parent, then returns without reopening.
        parentView = parent;
        if (popupWindow.isShowing()) {
            return;
        }
        // With no window token the parent is not attached yet and showAtLocation cannot work. The
        // posted ShowRunnable tries once more when the view's message queue runs it.
        if (parent.getWindowToken() == null) {
            parent.post(new ShowRunnable(this, parent));
            return;
        }
        try {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // The screen may be finishing; then there is nothing to show on.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons from newButton and newCloseButton also arrive here. Only the background is
        // handled in this method, so subclasses must handle their own views.
        if (v == rootView && cancelable) {
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Converts dp to pixels through DensityUtil for this context; used for the box width, the
     * corner radius and the button height.
     */
    protected int dp(float value) {
        return DensityUtil.dipToPx(value, context);
    }

    /**
     * 按钮样式的TextView.
     */
    protected TextView newButton(String text, int textColor) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(textColor);
        button.setText(text);
        button.setOnClickListener(this);
        // Width 0 with weight 1 makes buttons in the same horizontal row share its width equally.
        // The height is fixed at 45 dp.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, dp(45), 1));
        return button;
    }

    /**
     * 显示弹窗图片: 先取预下载的本地缓存(PopWindowImgManager存放的目录)，没有时下载.
     */
    protected void loadImage(ImageView imageView, String imageUrl) {
        // Cleared first so a reused ImageView never keeps an old image while the new one loads, or
        // when the URL is empty.
        imageView.setImageDrawable(null);
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        String cachePath = CacheUtil.getCachePath(context, "/popImage/");
        // The cache file name is the URL's last path segment: a URL ending in /a/b.png looks up
        // cachePath + "b.png". With no slash, lastIndexOf gives -1, so the whole URL is used.
        Bitmap bitmap = ImageCache.getInstance().getBitmap(cachePath + imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // On a cache miss, the download goes to an ImageCacheLoader rooted at the same
            // popImage cache directory.
            new ImageCacheLoader(cachePath).loadImage(imageView, imageUrl);
        }
    }

    /**
     * 右上角的关闭按钮(×).
     */
    protected TextView newCloseButton() {
        TextView close = new TextView(context);
        close.setGravity(Gravity.CENTER);
        close.setTextSize(20);
        close.setTextColor(Color.parseColor("#999999"));
        close.setText("×");
        close.setOnClickListener(this);
        return close;
    }

    /**
     * 打开弹窗链接: 网页地址在H5页面打开, qmcai://链接打开对应界面.
     */
    protected void openLink(String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // startsWith("http") also matches https addresses. Any other string is passed as the page
        // key with an empty argument.
        if (linkUrl.startsWith("http")) {
            PublicMethod.openPage(context, "pageurl", linkUrl);
        } else {
            PublicMethod.openPage(context, linkUrl, "");
        }
    }

    /**
     * 父布局挂到窗口后再弹出.
     */
    static class ShowRunnable implements Runnable {
        final BasePopWindow window;
        final View parent;

        ShowRunnable(BasePopWindow window, View parent) {
            this.window = window;
            this.parent = parent;
        }

        @Override
        public void run() {
            // Checked again because the parent may still be detached when this runs; in that case
            // the show is dropped, not retried.
            if (parent.getWindowToken() != null) {
                window.showAt(parent);
            }
        }
    }
}
