/*
 * Holds one step of an order's progress as a name and a time string. An empty time marks a step
 * that has not been reached, so callers should test for "" rather than null.
 */
package com.briderel.model.order;

import java.io.Serializable;

/**
 * 订单进度的一步：步骤名称与到达时间（未到达时为空）.
 */
public class OrderStateBean implements Serializable {

    private static final long serialVersionUID = 1L;

    String memo = "";
    String time = "";

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
