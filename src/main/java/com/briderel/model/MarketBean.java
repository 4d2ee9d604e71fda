/*
 * Carries one marketing entry, such as scrolling text or a popup, as seven string properties; each
 * one is read and written through a plain getter and setter pair with no checks.
 */
package com.briderel.model;

/**
 * 营销信息（滚动文字、弹窗）.
 */
public class MarketBean extends BaseBean {

    /**
     * Fixes the serialized version number; keep it unchanged while the field layout stays
     * compatible, because a mismatch makes deserialization fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as the empty string rather than null, so a getter returns "" for any
     * property that was never set, although a setter can still store null.
     */
    private String type = "";
    private String url = "";
    private String content = "";
    private String position = "";
    private String location = "";
    private String pictureUrl = "";
    /**
     * hasread is kept as a string, not a boolean, and its value is never interpreted here.
     */
    private String hasread = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getHasread() {
        return hasread;
    }

    public void setHasread(String hasread) {
        this.hasread = hasread;
    }
}
