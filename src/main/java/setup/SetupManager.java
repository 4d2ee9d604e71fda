/*
 * Static holder of a context, set by init and read by code that has none of its own.
 */
package setup;

import android.content.Context;

/**
 * 保存应用上下文，供没有Context的模块使用.
 */
public class SetupManager {

    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
