// Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk, not served by any registry here): the base type of requests.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here, while the SDK's BaseReq declares getType and checkArgs.
 */
public abstract class BaseReq {
}
