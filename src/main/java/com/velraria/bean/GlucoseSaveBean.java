package com.velraria.bean;

/**
 * 水晶糖数据保存
 */
public class GlucoseSaveBean {
    public String fhrId;    //fhrId

    public String shuiqianjc;   //水前基础胰岛素
    public String shuiqianydsj; //水前用药时间

    public String wanchanqianjc;    //晚餐前基础胰岛素
    public String wanchanqianydsj;  //晚餐前用药时间

    public String wanchydsj;    //晚餐后用药时间

    public String lingchenjc;   //凌晨基础胰岛素
    public String lingchenydsj; //凌晨用药时间

    public String wuchanqianjc; //午餐前基础胰岛素
    public String wuchanqianydsj;   //午餐前用药时间

    public String wchydsj;  //午餐后用药时间

    public String zczjc;    //早餐前基础胰岛素

    public String zchydsj;  //早餐后用药时间

    /**
     * Values are kept as text with one decimal and the unit, for example 1.2单位.
     */
    public String wancwjc;//晚餐前胰岛素  单位为单位的小数点后一位 加单位  （1.2单位）后面都类似这样
    public String wcwjc;//午餐后胰岛素



    /**
     * Reading fields from here down are named to match GlucoseBean.getyunBaoMealState and
     * getyunBaoMealStateDateTime, so a field can be picked by that key. Renaming one breaks that
     * lookup.
     */
    public String fpg;
    public String fpgDate;
    public String abthbs;   //早餐后一小时血糖
    public String abthbsDate;
    public String apthbs;   //午餐前血糖
    public String apthbsDate;
    public String althbs;   //午餐后血糖
    public String althbsDate;
    public String bdthbs;   //晚餐前血糖
    public String bdthbsDate;
    public String adthbs;   //晚餐后血糖
    public String adthbsDate;
    public String bsthbs;   //睡前血糖
    public String bsthbsDate;
    public String wsthbs;   //半夜血糖
    public String wsthbsDate;
    public String createDate;//创建时间
    public String dateFormat;

}
