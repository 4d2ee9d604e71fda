package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
