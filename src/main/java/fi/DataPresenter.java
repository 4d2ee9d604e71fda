/*
 * Holds one context and at most one callback; setCallback silently replaces any earlier callback.
 */
package fi;

import android.content.Context;

import fh.DataCallback;

/**
 * 推荐模块页面的数据请求者：持有页面的回调，页面销毁时移除，之后的结果不再交给它.
 */
public class DataPresenter {

    private Context context;
    private DataCallback callback;

    public void init(Context context) {
        this.context = context;
    }

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    public void removeCallback(DataCallback callback) {
        // Compares by identity, so a destroyed page cannot clear a callback that another page
        // registered after it.
        if (this.callback == callback) {
            this.callback = null;
        }
    }
}
