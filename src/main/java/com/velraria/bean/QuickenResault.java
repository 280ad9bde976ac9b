/*
 * Holds one day's fetal movement result, split into am, pm and night ResaultDetail blocks, plus
 * analysis result and score strings. Each block keeps its movement timestamps as JSON text in
 * nodeJson and parses them with Gson only when getNodeJson is called. Unlike FhrDetailBean,
 * analysisScore here is returned as raw text without parsing.
 */
package com.velraria.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class QuickenResault implements Serializable {
    private ResaultDetail am;
    private String analysisResult;

    private String analysisScore;

    private ResaultDetail night;

    private ResaultDetail pm;




    public ResaultDetail getAm() {
        return am;
    }

    public String getAnalysisResult() {
        return analysisResult;
    }

    public String getAnalysisScore() {
        return analysisScore;
    }

    public ResaultDetail getNight() {
        return night;
    }

    public ResaultDetail getPm() {
        return pm;
    }

    public void setAm(ResaultDetail am) {
        this.am = am;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }

    public void setAnalysisScore(String analysisScore) {
        this.analysisScore = analysisScore;
    }

    public void setNight(ResaultDetail night) {
        this.night = night;
    }

    public void setPm(ResaultDetail pm) {
        this.pm = pm;
    }


    /**
     * Non-static inner class, so each instance holds a reference to its enclosing QuickenResault.
     * Any of am, pm or night may be null if it was never filled.
     */
    public class  ResaultDetail implements Serializable {


        /**
         * 日期
         */
        private String dateFormat;



        private int effectiveTimes;

        private String gestation;
        /**
         * 胎动详情记录
         */
        public String nodeJson;
        /**
         * 上午
         */
        private String timeType;
        /**
         * 总次数
         */
        private int totalTimes;

        public String getDateFormat() {

            return dateFormat;
        }


        public int getEffectiveTimes() {
            return effectiveTimes;
        }

        public String getGestation() {
            return gestation;
        }

        /**
         * Parses on every call and returns a new list. The anonymous TypeToken subclass keeps the
         * List<QuickenBean> element type that erasure would otherwise drop. Null or empty nodeJson
         * gives null rather than an empty list, and invalid JSON throws JsonSyntaxException.
         * nodeJson has no setter, so it is assigned directly.
         */
        public List<QuickenBean> getNodeJson() {
            return  new Gson().fromJson(nodeJson, new TypeToken<List<QuickenBean>>(){}.getType());
        }

        public String getTimeType() {
            return timeType;
        }

        public int getTotalTimes() {
            return totalTimes;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }



        public void setEffectiveTimes(int effectiveTimes) {
            this.effectiveTimes = effectiveTimes;
        }

        public void setGestation(String gestation) {
            this.gestation = gestation;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public void setTotalTimes(int totalTimes) {
            this.totalTimes = totalTimes;
        }
    }
}
