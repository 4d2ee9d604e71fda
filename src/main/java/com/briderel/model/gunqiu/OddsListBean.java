/*
 * Groups the odds of one play, keyed by lotNo, as a list of OddsBean. The list starts null while
 * lotNo starts empty.
 */
package com.briderel.model.gunqiu;

import java.util.List;

/**
 * 一个玩法（lotNo）下的全部赔率.
 */
public class OddsListBean {

    String lotNo = "";
    List<OddsBean> dataList;

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public List<OddsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<OddsBean> dataList) {
        this.dataList = dataList;
    }
}
