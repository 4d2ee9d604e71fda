/*
 * display stays a string, and because only "0" means the count is shown, the empty default leaves
 * it hidden.
 */
package com.briderel.model;

/**
 * 个人中心的优惠券提示：display 为 "0" 时显示张数，memo 为菜单上的说明.
 */
public class PersonalCouponsBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String display = "";
    private String memo = "";

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
