/*
 * Builds a vertical white view holding a message and a reload button, and routes the button's
 * click to one stored ActionListener. Every setter writes the same single field, so whichever is
 * called last wins. The listener is read only when the button is clicked, so it may be set before
 * or after createView.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 网络不可用或加载失败时盖在页面上的提示视图，带“重新加载”按钮.
 * 用法：createView 取得视图加进页面，再 setCallback 登记重新加载的回调.
 */
public class ActionDialog {

    /**
     * 点“重新加载”时回调；实现者按习惯实现其一，两个都会被调用.
     */
    public interface ActionListener {
        default void onReloadPage() {
        }

        default void onAction() {
        }
    }

    private final Context context;
    private ActionListener listener;

    public ActionDialog(Context context) {
        this.context = context;
    }

    public void setCallback(ActionListener listener) {
        this.listener = listener;
    }

    public void setRetryListener(ActionListener listener) {
        setCallback(listener);
    }

    public void setOnActionListener(ActionListener listener) {
        setCallback(listener);
    }

    public void setOnRetryListener(ActionListener listener) {
        setCallback(listener);
    }

    public void setReloadCallback(ActionListener listener) {
        this.listener = listener;
    }

    public View createView(Context viewContext) {
        // A null argument falls back to the constructor's context.
        Context ctx = viewContext == null ? context : viewContext;
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // A clickable layout consumes touches itself, so taps on its blank area do not reach views
        // beneath it.
        layout.setClickable(true);
        TextView message = new TextView(ctx);
        message.setGravity(Gravity.CENTER);
        message.setText("网络不给力，请检查网络设置");
        layout.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button reload = new Button(ctx);
        reload.setText("重新加载");
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button does nothing; otherwise onReloadPage runs before
                // onAction.
                if (listener != null) {
                    listener.onReloadPage();
                    listener.onAction();
                }
            }
        });
        layout.addView(reload, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
