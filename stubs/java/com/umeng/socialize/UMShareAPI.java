// Stand-in for the Umeng share SDK's UMShareAPI (not served by any registry here): no platform app is
// installed and third-party sign-in is cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onCancel(platform, 0);
        }
    }

    /**
     * Empty here, whereas the real API hands the result to the pending platform callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
