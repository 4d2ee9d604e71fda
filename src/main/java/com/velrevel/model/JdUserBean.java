/*
 * Logged-in user state: number, token, mobile id and pay-password flag as strings that default to
 * empty, plus an account object created eagerly. getJdUserAccountBean therefore returns non-null
 * unless the setter has been given null.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块的登录用户；账户信息默认非空，登录结果里没有时也可直接写入.
 */
public class JdUserBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userno = "";
    private String accessToken = "";
    /**
     * mobileId and hasPayPwd also exist on JdUserAccountBean. The two copies are set separately,
     * and nothing here keeps them in step.
     */
    private String mobileId = "";
    private String hasPayPwd = "";
    private JdUserAccountBean jdUserAccountBean = new JdUserAccountBean();

    public String getUserno() {
        return userno;
    }

    public void setUserno(String userno) {
        this.userno = userno;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public JdUserAccountBean getJdUserAccountBean() {
        return jdUserAccountBean;
    }

    public void setJdUserAccountBean(JdUserAccountBean jdUserAccountBean) {
        this.jdUserAccountBean = jdUserAccountBean;
    }
}
