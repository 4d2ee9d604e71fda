/*
 * Describes one company's odds row as fifteen text fields: an id and a name, initial and current
 * values for three outcomes, three prob_ values, three kelly_ values and a yield, all passed
 * through accessors. It overrides Parcelable writing so the whole object travels through a Parcel
 * as one serialized value, and CREATOR reverses that step.
 */
package com.briderel.model.analysis;

import android.os.Parcel;
import android.os.Parcelable;
import com.briderel.model.BaseBean;

/**
 * 一家公司的欧赔或亚盘：公司、初始/即时胜平负（或上盘、盘口、下盘）、概率、凯利指数、返还率.
 */
public class OddsKellyBean extends BaseBean {

    /**
     * Fixed serialization version; it also governs the Parcel path below, because that path uses
     * Java serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All fields default to "". The prob_, kelly_ and yield values arrive as text and are never
     * computed from the odds in this class.
     */
    private String cid = "";
    private String companyName = "";
    private String initWin = "";
    private String initDraw = "";
    private String initLoss = "";
    private String win = "";
    private String draw = "";
    private String loss = "";
    private String prob_s = "";
    private String prob_p = "";
    private String prob_f = "";
    private String kelly_s = "";
    private String kelly_p = "";
    private String kelly_f = "";
    private String yield = "";

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getInitWin() {
        return initWin;
    }

    public void setInitWin(String initWin) {
        this.initWin = initWin;
    }

    public String getInitDraw() {
        return initDraw;
    }

    public void setInitDraw(String initDraw) {
        this.initDraw = initDraw;
    }

    public String getInitLoss() {
        return initLoss;
    }

    public void setInitLoss(String initLoss) {
        this.initLoss = initLoss;
    }

    public String getWin() {
        return win;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public String getDraw() {
        return draw;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getProb_s() {
        return prob_s;
    }

    public void setProb_s(String prob_s) {
        this.prob_s = prob_s;
    }

    public String getProb_p() {
        return prob_p;
    }

    public void setProb_p(String prob_p) {
        this.prob_p = prob_p;
    }

    public String getProb_f() {
        return prob_f;
    }

    public void setProb_f(String prob_f) {
        this.prob_f = prob_f;
    }

    public String getKelly_s() {
        return kelly_s;
    }

    public void setKelly_s(String kelly_s) {
        this.kelly_s = kelly_s;
    }

    public String getKelly_p() {
        return kelly_p;
    }

    public void setKelly_p(String kelly_p) {
        this.kelly_p = kelly_p;
    }

    public String getKelly_f() {
        return kelly_f;
    }

    public void setKelly_f(String kelly_f) {
        this.kelly_f = kelly_f;
    }

    public String getYield() {
        return yield;
    }

    public void setYield(String yield) {
        this.yield = yield;
    }

    /** 整个对象随 Parcel 传递（以序列化的形式）. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes this object as a single Serializable and ignores flags. The whole field set goes
        // into one value, so the reading side must take exactly one serializable back.
        dest.writeSerializable(this);
    }

    /**
     * The Parcelable contract needs this so the platform can rebuild instances, and it must mirror
     * writeToParcel's single writeSerializable call.
     */
    public static final Parcelable.Creator<OddsKellyBean> CREATOR = new Parcelable.Creator<OddsKellyBean>() {
        @Override
        public OddsKellyBean createFromParcel(Parcel source) {
            // Reads the one serializable written above and casts it. A parcel that holds any other
            // type fails here with ClassCastException, and reading must start at the position
            // where writing started.
            return (OddsKellyBean) source.readSerializable();
        }

        @Override
        public OddsKellyBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; callers fill them.
            return new OddsKellyBean[size];
        }
    };
}
