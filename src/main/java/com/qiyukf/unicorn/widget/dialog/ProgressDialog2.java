/*
 * A dialog that shows a progress bar and a message, which the back button cannot close.
 * showAutoDismiss shows the dialog if needed and schedules a cancel one second later on the main
 * thread.
 */
package com.qiyukf.unicorn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qiyukf.unicorn.R;

/**
 * 进度对话框
 */
public final class ProgressDialog2 extends Dialog {

    private ProgressBar progressBar;

    private TextView messageView;

    private Handler handler;

    public ProgressDialog2(Context context) {
        super(context, R.style.ysf_dialog_default_style);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.ysf_progress_dialog, null);

        progressBar = (ProgressBar) view.findViewById(R.id.ysf_progress_dialog_progress);
        messageView = (TextView) view.findViewById(R.id.ysf_progress_dialog_message);

        setContentView(view);
        // Turning off cancelable means back presses and outside touches do not close it.
        setCancelable(false);
    }

    public final void hideProgress() {
        // Hides only the bar; the message stays visible.
        progressBar.setVisibility(View.GONE);
    }

    public final void setMessage(String message) {
        messageView.setText(message);
    }

    public final void showAutoDismiss() {
        // Skips show when the dialog is already visible, so the call does not show it twice.
        if (!isShowing()) {
            show();
        }
        if (handler == null) {
            // The handler is bound to the main looper, so the scheduled cancel runs on the main
            // thread.
            handler = new Handler(Looper.getMainLooper());
        }
        // Each call posts its own runnable and none is removed. With calls at 0 ms and 600 ms, the
        // first runnable closes the dialog at 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // If the dialog was already dismissed, no cancel is issued.
                if (ProgressDialog2.this.isShowing()) {
                    ProgressDialog2.this.cancel();
                }
            }
        }, 1000L);
    }
}
