/*
 * Holds the user's level and the birthday and new-user flags as raw strings.
 */
package com.briderel.model;

/**
 * 用户等级（0-7）与生日、新用户标记（"1" 为是）.
 */
public class UserLevelBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * All three start empty, so a check for "1" is false and parsing level as a number fails until
     * a value is set.
     */
    private String level = "";
    private String isBirthday = "";
    private String isNewUser = "";

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(String isBirthday) {
        this.isBirthday = isBirthday;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }
}
