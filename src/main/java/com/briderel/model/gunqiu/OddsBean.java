/*
 * Holds a set of odds values as strings and copies them through an Android Parcel. Getters and
 * setters read and write the package-private fields one to one with no checks, so any string,
 * including empty or null, is stored as given. writeToParcel writes the inherited requestCode and
 * then all 41 fields as strings in a fixed sequence. OddsBeanCreator, reached through CREATOR,
 * reads them back in that same sequence straight into the fields. A field added here must be
 * written and read at matching positions in both files, or every value after it shifts by one.
 */
package com.briderel.model.gunqiu;

import android.os.Parcel;
import android.os.Parcelable;

import com.briderel.model.BaseBean;

public class OddsBean extends BaseBean {

    /**
     * Fields are package-private rather than private so OddsBeanCreator, in the same package, can
     * assign them directly while rebuilding from a parcel.
     */
    String lotNo;
    String handicap;
    String homeOdds;
    String awayOdds;
    String hud;
    String aud;

    /**
     * From here on most values come in groups that share a prefix, such as s, sud and sQuota, or
     * rs, rsud and rsQuota. The code treats each member on its own and never checks that a group
     * is filled together.
     */
    String dodds;
    String dud;

    String xodds;
    String xud;

    String s;
    String sud;

    String p;
    String pud;

    String f;
    String fud;

    String rs;
    String rsud;

    String rp;
    String rpud;

    String rf;
    String rfud;

    String sp;
    String spud;

    String sf;
    String sfud;

    String pf;
    String pfud;

    /**
     * The thirteen Quota fields line up by prefix with the value fields above, and they are
     * parcelled last, after every value and ud field.
     */
    String homeQuota;
    String awayQuota;
    String dQuota;
    String xQuota;
    String sQuota;
    String pQuota;
    String fQuota;
    String rsQuota;
    String rpQuota;
    String rfQuota;
    String spQuota;
    String sfQuota;
    String pfQuota;

    public String getLotNo() {
        return lotNo;
    }


    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }


    public String getDodds() {
        return dodds;
    }


    public void setDodds(String dodds) {
        this.dodds = dodds;
    }

    public String getDud() {
        return dud;
    }


    public void setDud(String dud) {
        this.dud = dud;
    }


    public String getXodds() {
        return xodds;
    }


    public void setXodds(String xodds) {
        this.xodds = xodds;
    }


    public String getXud() {
        return xud;
    }


    public void setXud(String xud) {
        this.xud = xud;
    }


    public String getS() {
        return s;
    }


    public void setS(String s) {
        this.s = s;
    }


    public String getSud() {
        return sud;
    }


    public void setSud(String sud) {
        this.sud = sud;
    }


    public String getP() {
        return p;
    }


    public void setP(String p) {
        this.p = p;
    }


    public String getPud() {
        return pud;
    }


    public void setPud(String pud) {
        this.pud = pud;
    }


    public String getF() {
        return f;
    }


    public void setF(String f) {
        this.f = f;
    }


    public String getFud() {
        return fud;
    }


    public void setFud(String fud) {
        this.fud = fud;
    }


    public String getRs() {
        return rs;
    }


    public void setRs(String rs) {
        this.rs = rs;
    }


    public String getRsud() {
        return rsud;
    }


    public void setRsud(String rsud) {
        this.rsud = rsud;
    }


    public String getRp() {
        return rp;
    }


    public void setRp(String rp) {
        this.rp = rp;
    }


    public String getRpud() {
        return rpud;
    }


    public void setRpud(String rpud) {
        this.rpud = rpud;
    }


    public String getRf() {
        return rf;
    }


    public void setRf(String rf) {
        this.rf = rf;
    }


    public String getRfud() {
        return rfud;
    }


    public void setRfud(String rfud) {
        this.rfud = rfud;
    }


    public String getSp() {
        return sp;
    }


    public void setSp(String sp) {
        this.sp = sp;
    }


    public String getSpud() {
        return spud;
    }


    public void setSpud(String spud) {
        this.spud = spud;
    }


    public String getSf() {
        return sf;
    }


    public void setSf(String sf) {
        this.sf = sf;
    }


    public String getSfud() {
        return sfud;
    }


    public void setSfud(String sfud) {
        this.sfud = sfud;
    }


    public String getPf() {
        return pf;
    }


    public void setPf(String pf) {
        this.pf = pf;
    }


    public String getPfud() {
        return pfud;
    }


    public void setPfud(String pfud) {
        this.pfud = pfud;
    }


    public String getHandicap() {
        return handicap;
    }


    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }


    public String getHomeOdds() {
        return homeOdds;
    }


    public void setHomeOdds(String homeOdds) {
        this.homeOdds = homeOdds;
    }


    public String getAwayOdds() {
        return awayOdds;
    }


    public void setAwayOdds(String awayOdds) {
        this.awayOdds = awayOdds;
    }


    public String getHud() {
        return hud;
    }


    public void setHud(String hud) {
        this.hud = hud;
    }


    public String getAud() {
        return aud;
    }


    public void setAud(String aud) {
        this.aud = aud;
    }

    public String getHomeQuota() {
        return homeQuota;
    }

    public void setHomeQuota(String homeQuota) {
        this.homeQuota = homeQuota;
    }

    public String getAwayQuota() {
        return awayQuota;
    }

    public void setAwayQuota(String awayQuota) {
        this.awayQuota = awayQuota;
    }

    /**
     * Accessors for the single-letter quotas keep that letter lowercase, as in getdQuota and
     * setxQuota, so anything that looks them up by name must use that spelling.
     */
    public String getdQuota() {
        return dQuota;
    }

    public void setdQuota(String dQuota) {
        this.dQuota = dQuota;
    }

    public String getxQuota() {
        return xQuota;
    }

    public void setxQuota(String xQuota) {
        this.xQuota = xQuota;
    }

    public String getsQuota() {
        return sQuota;
    }

    public void setsQuota(String sQuota) {
        this.sQuota = sQuota;
    }

    public String getpQuota() {
        return pQuota;
    }

    public void setpQuota(String pQuota) {
        this.pQuota = pQuota;
    }

    public String getfQuota() {
        return fQuota;
    }

    public void setfQuota(String fQuota) {
        this.fQuota = fQuota;
    }

    public String getRsQuota() {
        return rsQuota;
    }

    public void setRsQuota(String rsQuota) {
        this.rsQuota = rsQuota;
    }

    public String getRpQuota() {
        return rpQuota;
    }

    public void setRpQuota(String rpQuota) {
        this.rpQuota = rpQuota;
    }

    public String getRfQuota() {
        return rfQuota;
    }

    public void setRfQuota(String rfQuota) {
        this.rfQuota = rfQuota;
    }

    public String getSpQuota() {
        return spQuota;
    }

    public void setSpQuota(String spQuota) {
        this.spQuota = spQuota;
    }

    public String getSfQuota() {
        return sfQuota;
    }

    public void setSfQuota(String sfQuota) {
        this.sfQuota = sfQuota;
    }

    public String getPfQuota() {
        return pfQuota;
    }

    public void setPfQuota(String pfQuota) {
        this.pfQuota = pfQuota;
    }

    /**
     * Android looks up this public static field when unparcelling an OddsBean, for example through
     * Parcel.readValue. It is typed to BaseBean, but the creator behind it returns OddsBean
     * instances.
     */
    public static final Parcelable.Creator<BaseBean> CREATOR = new OddsBeanCreator();

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored, so the output is the same in every context. writeString
     * accepts null and readString then gives null back, so unset fields survive a round trip as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // requestCode comes from BaseBean and goes first, making 42 strings in total.
        // OddsBeanCreator reads it first too, so moving it would misalign every later field.
        dest.writeString(requestCode);
        dest.writeString(lotNo);
        dest.writeString(handicap);
        dest.writeString(homeOdds);
        dest.writeString(awayOdds);
        dest.writeString(hud);
        dest.writeString(aud);
        // Example of the positional contract: dodds is the eighth string written and the eighth
        // read. If a field were inserted before it here only, the reader would put dud's text into
        // dodds, and so on down the list, with no error raised.
        dest.writeString(dodds);
        dest.writeString(dud);
        dest.writeString(xodds);
        dest.writeString(xud);
        dest.writeString(s);
        dest.writeString(sud);
        dest.writeString(p);
        dest.writeString(pud);
        dest.writeString(f);
        dest.writeString(fud);
        dest.writeString(rs);
        dest.writeString(rsud);
        dest.writeString(rp);
        dest.writeString(rpud);
        dest.writeString(rf);
        dest.writeString(rfud);
        dest.writeString(sp);
        dest.writeString(spud);
        dest.writeString(sf);
        dest.writeString(sfud);
        dest.writeString(pf);
        dest.writeString(pfud);
        // Quota values follow the paired fields in their declared order, starting with home and
        // away, and pfQuota is the final string in the parcel.
        dest.writeString(homeQuota);
        dest.writeString(awayQuota);
        dest.writeString(dQuota);
        dest.writeString(xQuota);
        dest.writeString(sQuota);
        dest.writeString(pQuota);
        dest.writeString(fQuota);
        dest.writeString(rsQuota);
        dest.writeString(rpQuota);
        dest.writeString(rfQuota);
        dest.writeString(spQuota);
        dest.writeString(sfQuota);
        dest.writeString(pfQuota);
    }

}
