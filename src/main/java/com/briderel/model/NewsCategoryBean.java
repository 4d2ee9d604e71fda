/*
 * Describes one news category as three strings plus an int order key, each with a plain getter and
 * setter and no checks.
 */
package com.briderel.model;

/**
 * 资讯栏目：id、名称、页面地址（相对服务器地址或完整地址），move 为显示顺序（小的在前）.
 */
public class NewsCategoryBean {

    private String categoryId = "";
    private String name = "";
    private String url = "";
    /**
     * Defaults to 0 when never set, and since smaller values come first, such a category ranks
     * ahead of any category with a positive move.
     */
    private int move;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMove() {
        return move;
    }

    public void setMove(int move) {
        this.move = move;
    }
}
