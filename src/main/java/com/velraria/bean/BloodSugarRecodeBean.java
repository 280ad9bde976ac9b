/*
 * Groups one day's blood sugar record. It holds eight slots of BsDetailbean readings, a set of
 * paired string fields ending in jc and ydsj or similar, and the record's date, format and id.
 * Every field has a getter, but only some have setters. The fields without setters can be read
 * here but never assigned through this class, so they stay null unless something fills the fields
 * directly.
 */
package com.velraria.bean;

public class BloodSugarRecodeBean {
    /**
     * Each BsDetailbean slot is a separate object reference and is null until assigned.
     */
    private BsDetailbean abthbs;

    private BsDetailbean adthbs;

    private BsDetailbean althbs;

    /**
     * apthbs, bdthbs, bsthbs and wsthbs have getters only; no setter in this class assigns them.
     */
    private BsDetailbean apthbs;

    private BsDetailbean bdthbs;

    private BsDetailbean bsthbs;

    private String createDate;

    private String dateFormat;

    private String fhrId;

    private BsDetailbean fpg;

    /**
     * The lingchen, shuiqian, wanchanqian and wuchanqian string pairs are likewise read-only here;
     * none of them has a setter.
     */
    private String lingchenjc;
    private String lingchenydsj;

    private String shuiqianjc;
    private String shuiqianydsj;

    private String wanchanqianjc;
    private String wanchanqianydsj;

    /**
     * wanchydsj, wancwjc, wchydsj, wcwjc, zchydsj and zczjc are the string fields that do have
     * setters.
     */
    private String wanchydsj;

    private String wancwjc;

    private String wchydsj;

    private String wcwjc;

    private BsDetailbean wsthbs;

    private String wuchanqianjc;
    private String wuchanqianydsj;

    private String zchydsj;
    private String zczjc;

    /**
     * The getters hand back the stored BsDetailbean itself, so writing to its public fields
     * changes this record too.
     */
    public BsDetailbean getAbthbs() {
        return this.abthbs;
    }

    public BsDetailbean getAdthbs() {
        return this.adthbs;
    }

    public BsDetailbean getAlthbs() {
        return this.althbs;
    }

    public BsDetailbean getApthbs() {
        return this.apthbs;
    }

    public BsDetailbean getBdthbs() {
        return this.bdthbs;
    }

    public BsDetailbean getBsthbs() {
        return this.bsthbs;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getDateFormat() {
        return this.dateFormat;
    }

    public String getFhrId() {
        return this.fhrId;
    }

    public BsDetailbean getFpg() {
        return this.fpg;
    }

    public String getLingchenjc() {
        return this.lingchenjc;
    }

    public String getLingchenydsj() {
        return this.lingchenydsj;
    }

    public String getShuiqianjc() {
        return this.shuiqianjc;
    }

    public String getShuiqianydsj() {
        return this.shuiqianydsj;
    }

    public String getWanchanqianjc() {
        return this.wanchanqianjc;
    }

    public String getWanchanqianydsj() {
        return this.wanchanqianydsj;
    }

    public String getWanchydsj() {
        return this.wanchydsj;
    }

    public String getWancwjc() {
        return this.wancwjc;
    }

    public String getWchydsj() {
        return this.wchydsj;
    }

    public String getWcwjc() {
        return this.wcwjc;
    }

    public BsDetailbean getWsthbs() {
        return this.wsthbs;
    }

    public String getWuchanqianjc() {
        return this.wuchanqianjc;
    }

    public String getWuchanqianydsj() {
        return this.wuchanqianydsj;
    }

    public String getZchydsj() {
        return this.zchydsj;
    }

    public String getZczjc() {
        return this.zczjc;
    }

    /**
     * The setters store references without copying or validation, and passing null clears a slot.
     */
    public void setAbthbs(BsDetailbean abthbs) {
        this.abthbs = abthbs;
    }

    public void setAdthbs(BsDetailbean adthbs) {
        this.adthbs = adthbs;
    }

    public void setAlthbs(BsDetailbean althbs) {
        this.althbs = althbs;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setFhrId(String fhrId) {
        this.fhrId = fhrId;
    }

    public void setFpg(BsDetailbean fpg) {
        this.fpg = fpg;
    }

    public void setWanchydsj(String wanchydsj) {
        this.wanchydsj = wanchydsj;
    }

    public void setWancwjc(String wancwjc) {
        this.wancwjc = wancwjc;
    }

    public void setWchydsj(String wchydsj) {
        this.wchydsj = wchydsj;
    }

    public void setWcwjc(String wcwjc) {
        this.wcwjc = wcwjc;
    }

    public void setZchydsj(String zchydsj) {
        this.zchydsj = zchydsj;
    }

    public void setZczjc(String zczjc) {
        this.zczjc = zczjc;
    }

}
