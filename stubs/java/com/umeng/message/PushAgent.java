// Stand-in for the Umeng push SDK's PushAgent (not served by any registry here): the push service is
// unavailable, so registration always fails; only the members the app calls.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    /** Local id handed out in place of a push registration id (the app polls until it is non-empty). */
    private static final String LOCAL_REGISTRATION_ID = "local-device";

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", "push service unavailable");
        }
    }

    public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
    }

    public void onAppStart() {
    }

    /**
     * A fixed id even though register always fails; the real agent gives a token only after
     * registration succeeds.
     */
    public String getRegistrationId() {
        return LOCAL_REGISTRATION_ID;
    }
}
