/*
 * Static helpers that show a toast from a string or a string resource. Every variant ends in
 * Toast.makeText(...).show(), with the short duration unless a duration is passed. The many names
 * are aliases: success, warning and error toasts look the same, and only their parameters make any
 * difference.
 */
package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        // Toast must be shown from a thread with a Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration is passed through unchanged, normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showToast(Context context, String message, int duration) {
        show(context, message, duration);
    }

    public static void showToastDuration(Context context, String message, int duration) {
        show(context, message, duration);
    }

    public static void showWithDuration(Context context, String message, int duration) {
        show(context, message, duration);
    }

    /**
     * Success, warning and error variants all show the same plain short toast.
     */
    public static void showSuccessToast(Context context, String message) {
        show(context, message);
    }

    public static void showWarning(Context context, String message) {
        show(context, message);
    }

    public static void showToastRes(Context context, int messageRes) {
        // Calls the int overload of showToast, which resolves the resource before showing it.
        showToast(context, messageRes);
    }

    public static void showRes(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    /**
     * The only named helper with a long duration; the other variants without a duration parameter
     * are short.
     */
    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showShortToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int messageRes) {
        // The resource id is resolved through the same context; an unknown id throws
        // Resources.NotFoundException.
        show(context, context.getString(messageRes));
    }


    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }


    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }


    public static void showText(Context context, String message) {
        show(context, message);
    }


    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }


    public static void showError(Context context, String message) {
        show(context, message);
    }


    public static void showSuccess(Context context, String message) {
        show(context, message);
    }


    /**
     * Resource overload of showWarning; Java picks it for an int argument.
     */
    public static void showWarning(Context context, int resId) {
        show(context, resId);
    }
}
