// Stand-in for the QiYu customer-service SDK's YSFUserInfo (the identity of the signed-in user).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
}
