/*
 * Holds the text and link of one scrolling prompt; it implements Serializable with a fixed
 * version, and both fields start as the empty string rather than null.
 */
package com.briderel.model;

import java.io.Serializable;

/**
 * 选号页底栏滚动的一条营销提示（营销接口 result 的 marketList 中的一项）.
 */
public class MsgBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String content = "";
    private String url = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
