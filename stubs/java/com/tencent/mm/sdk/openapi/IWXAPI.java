// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served by any registry here): WeChat is not installed,
// so nothing can be paid with it.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Only four members here; the SDK's interface has more, such as handleIntent and openWXApp.
 */
public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
