/*
 * Carries the logged-in user's identity, login and session tokens, phone binding, pay-password
 * flag, balance and account details as a plain bean on top of BaseBean. Every value is stored
 * exactly as given with no checks, so the meaning of each string is set by whoever fills it.
 */
package com.briderel.model;

/**
 * 登录用户信息.
 */
public class UserBean extends BaseBean {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * String fields default to empty strings, so a fresh bean can be compared or shown without a
     * null check unless a setter later stores null.
     */
    private String userno = "";
    private String userName = "";
    /**
     * The password and token fields are stored exactly as set and travel with the bean wherever it
     * is copied or serialized.
     */
    private String password = "";
    private String accessToken = "";
    private String autoLoginToken = "";
    private String mobileId = "";
    private String bindPhone = "";
    private String bindPhoneType = "";
    private String bdSafeStatus = "";
    private String hasPayPwd = "";
    private String balance = "";
    /**
     * completeUserInfo starts null, while userAccountBean starts as an empty UserAccountBean, so
     * on a fresh bean getCompleteUserInfo returns null and getUserAccountBean does not.
     */
    private UserAccountBean completeUserInfo;
    private UserAccountBean userAccountBean = new UserAccountBean();
    /**
     * token is a field separate from accessToken and autoLoginToken; setting one never updates the
     * others.
     */
    private String token = "";

    public String getUserno() { return userno; }
    public void setUserno(String userno) { this.userno = userno; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getAccessToken() { return accessToken; }
    public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
    public String getAutoLoginToken() { return autoLoginToken; }
    public void setAutoLoginToken(String autoLoginToken) { this.autoLoginToken = autoLoginToken; }
    public String getMobileId() { return mobileId; }
    public void setMobileId(String mobileId) { this.mobileId = mobileId; }
    public String getBindPhone() { return bindPhone; }
    public void setBindPhone(String bindPhone) { this.bindPhone = bindPhone; }
    public String getBindPhoneType() { return bindPhoneType; }
    public void setBindPhoneType(String bindPhoneType) { this.bindPhoneType = bindPhoneType; }
    public String getBdSafeStatus() { return bdSafeStatus; }
    public void setBdSafeStatus(String bdSafeStatus) { this.bdSafeStatus = bdSafeStatus; }
    public String getHasPayPwd() { return hasPayPwd; }
    public void setHasPayPwd(String hasPayPwd) { this.hasPayPwd = hasPayPwd; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public UserAccountBean getCompleteUserInfo() { return completeUserInfo; }
    public void setCompleteUserInfo(UserAccountBean completeUserInfo) { this.completeUserInfo = completeUserInfo; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public UserAccountBean getUserAccountBean() { return userAccountBean; }
    public void setUserAccountBean(UserAccountBean userAccountBean) { this.userAccountBean = userAccountBean; }
}
