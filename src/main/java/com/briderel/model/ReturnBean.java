/*
 * Holds one server reply as string fields: error code and info, message, result, paging, amounts,
 * batch codes, order and transaction ids, and recommendation counters. Each field starts at "" or
 * "0", so a getter returns null only after a setter stores null. For parcelling, writeToParcel
 * writes only nine fields in a fixed order: errorCode, message, result, leagues, totalPage,
 * totalAmt, userNo, defaultIndex, ts. Every other field is lost when the object crosses a Parcel,
 * and the CREATOR must read the strings back in that same order.
 */
package com.briderel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnBean extends BaseBean {

	/**
	 * Fixed Java serialization id. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8704930601795903613L;

	/**
	 * Fields without a modifier are package-private, so classes in this package can read and write
	 * them without the setters.
	 */
	String errorCode = "";

    String message = "";
    String result = "";
    /**
     * Not written to the parcel, so it returns to "" after unparcelling.
     */
    private String value = "";
    String leagues = "";

    String totalPage = "";

    String totalAmt = "";
    String userNo = "";
    private String autoLogin = "";
    private String remainNum = "";
    private String memo = "";
    private String dateSelect = "";
    String defaultIndex = "";
    private String date = "";
    private String current = "";
    private String delay = "";
    /**
     * The last field written by writeToParcel.
     */
    String ts = "";
    private String resultAdd = "";
    private String resultRemove = "";
    private String batchCode = "";
    private String batchCodeSelect = "";
    private String orderId = "";
    private String transactionId = "";
    // 老足彩推荐短期到达数
    private String recommendSuccess = "0";
    // 老足彩推荐总期数
    private String recommendRecord = "0";
    // 竞彩篮球推荐短期到达数
    private String recommendSuccessJclq = "0";
    // 竞彩篮球推荐总期数
    private String recommendRecordJclq = "0";

    /**
     * Separate from errorCode. Only errorCode is parcelled; errorInfo is not.
     */
    private String errorInfo = "";

    /**
     * Plain accessor: no trimming, conversion or null check, here or in any other getter or setter
     * of this bean.
     */
    public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * transactionId and orderId are both left out of the parcel.
	 */
	public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getRecommendRecord() {
        return recommendRecord;
    }

    public void setRecommendRecord(String recommendRecord) {
        this.recommendRecord = recommendRecord;
    }

    public String getRecommendSuccess() {
        return recommendSuccess;
    }

    public void setRecommendSuccess(String recommendSuccess) {
        this.recommendSuccess = recommendSuccess;
    }

    public String getRecommendRecordJclq() {
        return recommendRecordJclq;
    }

    public void setRecommendRecordJclq(String recommendRecordJclq) {
        this.recommendRecordJclq = recommendRecordJclq;
    }

    public String getRecommendSuccessJclq() {
        return recommendSuccessJclq;
    }

    public void setRecommendSuccessJclq(String recommendSuccessJclq) {
        this.recommendSuccessJclq = recommendSuccessJclq;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * resultAdd and resultRemove are separate from result and are not parcelled.
     */
    public String getResultAdd() {
        return resultAdd;
    }

    public void setResultAdd(String resultAdd) {
        this.resultAdd = resultAdd;
    }

    public String getResultRemove() {
        return resultRemove;
    }

    public void setResultRemove(String resultRemove) {
        this.resultRemove = resultRemove;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getBatchCodeSelect() {
        return batchCodeSelect;
    }

    public void setBatchCodeSelect(String batchCodeSelect) {
        this.batchCodeSelect = batchCodeSelect;
    }

    /**
     * batchCode and batchCodeSelect are held independently; setting one never changes the other.
     */
    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDefaultIndex() {
        return defaultIndex;
    }

    public void setDefaultIndex(String defaultIndex) {
        this.defaultIndex = defaultIndex;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    /**
     * Returns the parcelled errorCode, which survives unparcelling, unlike errorInfo.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Accepts null; the default "" is then lost and callers comparing with equals on the result
     * must guard against null.
     */
    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getLeagues() {
        return leagues;
    }

    public void setLeagues(String leagues) {
        this.leagues = leagues;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(String autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getDateSelect() {
        return dateSelect;
    }

    public void setDateSelect(String dateSelect) {
        this.dateSelect = dateSelect;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors; only strings are written.
		return 0;
	}

    /**
     * Android finds this public static field by its name when rebuilding the object from a Parcel;
     * ReturnBeanCreator must mirror the write order below.
     */
    public static final Parcelable.Creator<ReturnBean> CREATOR = new ReturnBeanCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the wire format; inserting or reordering a line here without changing
		// ReturnBeanCreator shifts every later field onto the wrong property.
		dest.writeString(errorCode);
        dest.writeString(message);
        dest.writeString(result);
        dest.writeString(leagues);
        dest.writeString(totalPage);
        dest.writeString(totalAmt);
        dest.writeString(userNo);
        dest.writeString(defaultIndex);
        dest.writeString(ts);
		
	}

}
