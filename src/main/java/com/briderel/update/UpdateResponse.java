/*
 * Plain data holder for the update check result, filled through setters and read by UpdateAgent;
 * no field is checked, so any getter may return null.
 */
package com.briderel.update;

/**
 * 版本更新接口的结果：tag 为 "0" 时有新版本.
 */
public class UpdateResponse {

    private String tag;
    private String version;
    private String updateLog;
    /**
     * UpdateAgent treats null or empty as no download: silentUpdate stays quiet and the dialog
     * button does nothing.
     */
    private String downloadUrl;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
