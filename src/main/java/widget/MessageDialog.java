/*
 * Shows an alert with one message and a single 确定 button whose click only dismisses the dialog.
 */
package widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 只有一段提示文字和“确定”按钮的对话框：new MessageDialog(activity, 信息).show().
 */
public class MessageDialog {

    private final Activity activity;
    private final String message;

    public MessageDialog(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * 页面已关闭时不再弹出.
     */
    public void show() {
        // Skips a null or finishing Activity, so no dialog is attached to a screen that is
        // closing; a null message shows as empty text.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message == null ? "" : message)
                .setPositiveButton("确定", new DismissListener())
                .show();
    }

    /**
     * Static nested class, so the listener keeps no reference to a MessageDialog or its Activity.
     */
    static class DismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
