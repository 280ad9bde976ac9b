package com.velraria.bean;

/**
 * 今日推荐时间段的实体类
 */
public class TodayQuickenBean {

    /**
     * Timestamp kept as a string; callers must parse it themselves.
     */
    public String curentTime; //当前时间节点 --时间戳
    /**
     * Time period label for the recommended slot.
     */
    public String timeType;//推荐时间的早中晚属性
    public String fhrId;//忠心词条id（胎心词条的id）

}
