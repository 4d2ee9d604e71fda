/*
 * Holds a single batch code string, "" until set, behind a plain getter and setter.
 */
package com.briderel.model;

/**
 * 当前期号信息.
 */
public class CurrentBatchCodeBean {

    String batchCode = "";

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }
}
