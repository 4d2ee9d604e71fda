/*
 * Builds a message dialog, without showing it, whose single confirm button just closes it.
 */
package ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 只有确定按钮的提示对话框.
 */
public class AlertDialogUtil {

    public static AlertDialog create(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).create();
    }
}
