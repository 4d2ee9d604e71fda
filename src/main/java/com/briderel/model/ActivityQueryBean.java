/*
 * Activity record of six strings. Each starts as "", so an unset getter returns "" instead of
 * null, and the setters replace values without any checks.
 */
package com.briderel.model;

/**
 * 活动信息：热门活动列表的一项，也是活动详情.
 * linkUrl 为活动的H5页面；没有时按 id 取详情（标题、内容、起止时间）.
 */
public class ActivityQueryBean {

    private String id = "";
    private String title = "";
    private String content = "";
    /**
     * createTime and endTime stay as the text received; nothing here parses them or checks that
     * one comes before the other.
     */
    private String createTime = "";
    private String endTime = "";
    /**
     * When linkUrl is left at "", the class comment says the detail is fetched by id instead.
     */
    private String linkUrl = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
