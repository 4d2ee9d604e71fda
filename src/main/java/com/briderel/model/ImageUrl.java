/*
 * Image entry for the splash, home and carousel screens, kept as eight strings that default to "",
 * with plain getters and setters. The times, the pre-download flag and the navigation target are
 * all raw text. Nothing here parses a time, compares replaceTime with expireTime, or resolves
 * gotoPage and gotoValue.
 */
package com.briderel.model;

/**
 * 启动页、首页、轮播图片的地址、跳转与显示时间.
 */
public class ImageUrl {

    private String url = "";
    private String pagination = "";
    private String preDownload = "";
    private String replaceTime = "";
    private String expireTime = "";
    private String imageType = "";
    /**
     * gotoPage and gotoValue have independent setters; setting one never changes or clears the
     * other.
     */
    private String gotoPage = "";
    private String gotoValue = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPagination() {
        return pagination;
    }

    public void setPagination(String pagination) {
        this.pagination = pagination;
    }

    public String getPreDownload() {
        return preDownload;
    }

    public void setPreDownload(String preDownload) {
        this.preDownload = preDownload;
    }

    public String getReplaceTime() {
        return replaceTime;
    }

    public void setReplaceTime(String replaceTime) {
        this.replaceTime = replaceTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public String getGotoPage() {
        return gotoPage;
    }

    public void setGotoPage(String gotoPage) {
        this.gotoPage = gotoPage;
    }

    public String getGotoValue() {
        return gotoValue;
    }

    public void setGotoValue(String gotoValue) {
        this.gotoValue = gotoValue;
    }
}
