/*
 * Purchase-news item with five strings that default to "" and a list of images, each behind a
 * plain getter and setter.
 */
package com.briderel.model;

import java.util.ArrayList;

/**
 * 大厅底部的购彩资讯.
 */
public class BuyInformationBean {

    private String _id = "";
    private String title = "";
    private String tag = "";
    private String format = "";
    private String publishTime = "";
    /**
     * imageList has no initializer, so getImageList returns null until setImageList is called, and
     * callers must null-check before iterating. The setter stores the given list itself, so later
     * changes to that list show through the getter.
     */
    private ArrayList<String> imageList;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }
}
