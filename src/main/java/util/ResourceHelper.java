/*
 * Singleton that looks up resource ids by name and type through Resources.getIdentifier in the
 * app's own package. Every getInstance call rebinds the context, so lookups always use the most
 * recent caller's application context, falling back to the given one.
 */
package util;

import android.content.Context;

/**
 * 推荐模块按名字查资源id（推荐模块的代码不直接引用 R）；找不到时为 0.
 */
public class ResourceHelper {

    private static ResourceHelper instance;

    private Context context;

    public static synchronized ResourceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceHelper();
        }
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    private int find(String name, String type) {
        // getIdentifier returns 0 when nothing matches; callers must check for 0 before using the
        // id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getId(String name) {
        return find(name, "id");
    }

    /**
     * Alias of getId; getLayoutId likewise forwards to getLayout.
     */
    public int getViewId(String name) {
        return getId(name);
    }

    public int getLayout(String name) {
        return find(name, "layout");
    }

    public int getLayoutId(String name) {
        return getLayout(name);
    }

    public int getDrawable(String name) {
        // Looks up the id by name only; the drawable itself is not loaded here.
        return find(name, "drawable");
    }

    public int getColor(String name) {
        return find(name, "color");
    }
}
