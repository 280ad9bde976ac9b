/*
 * Holds one fetal heart monitoring record as a reply envelope of code, msg, status and totals that
 * wraps a DataBean with the record itself. DataBean can carry a ReprotBean report, and it keeps
 * the analysis score as raw JSON text. getAnalysisScore parses that text with Gson on each call
 * into the AnalysisScore and Param shape. The three nested types are non-static inner classes, so
 * each instance holds a hidden reference to an enclosing FhrDetailBean. The envelope, DataBean and
 * ReprotBean implement Serializable, but AnalysisScore does not.
 */
package com.velraria.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class FhrDetailBean implements Serializable{


    /**
     * code and totals are ints, so a missing value reads as 0 rather than null; msg and status
     * stay null until set.
     */
    private int code;
    private DataBean data;
    private String msg;
    private String status;
    private int totals;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public int getTotals() {
        return totals;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    /**
     * Mixes private fields that have accessors with public fields that have none (gestation, type,
     * weight, girth, imageList, note, report), which are read and written directly. deviceTimes
     * and effectiveTimes have getters but no setters in this class.
     */
    public class DataBean implements Serializable {
        private String analysisResult;


        private String analysisScore;
        private String audioUrl;
        private String consultStatus;
        private String contraction;
        private String createDate;
        private int deviceTimes;

        private String duration;
        private int effectiveTimes;
        private String fhr;
        private String fhrDataUrl;
        /**
         * fhrDatas, fhrDatasJson and heartRate are typed as Object, so their runtime class depends
         * on how the bean was filled. A Gson parse places a map, list, number, string or boolean
         * here to match the JSON.
         */
        private Object fhrDatas;
        private Object fhrDatasJson;
        private String fhrId;
        public String gestation;
        private String hospitalId;
        private Object heartRate;
        private String hospitalName;

        private String payStatus;
        private String reply;
        private String replyStatus;
        private String replyTime;
        /*胎心监测报告*/

        public String type;
        public String weight;
        public String girth;
        public List<WeightAndGrithBean.weightPicDetail> imageList;
        public String note;

        /**
         * Nothing in this class creates the report, so it is null unless something assigns it.
         */
        public ReprotBean report;
        public String getAnalysisResult() {
            return analysisResult;
        }

        /**
         * Parses the stored text anew on every call, so each call returns a distinct object and
         * edits to a returned AnalysisScore are not kept. Gson returns null for null or empty text
         * and throws JsonSyntaxException for text that is not valid JSON, so callers must handle
         * both cases.
         */
        public AnalysisScore getAnalysisScore() {
            return  new Gson().fromJson(analysisScore,AnalysisScore.class);
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getConsultStatus() {
            return consultStatus;
        }

        public String getContraction() {
            return contraction;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getDeviceTimes() {
            return deviceTimes;
        }

        public String getDuration() {
            return duration;
        }

        public int getEffectiveTimes() {
            return effectiveTimes;
        }

        public String getFhr() {
            return fhr;
        }

        public String getFhrDataUrl() {
            return fhrDataUrl;
        }

        public Object getFhrDatas() {
            return fhrDatas;
        }

        public Object getFhrDatasJson() {
            return fhrDatasJson;
        }

        public String getFhrId() {
            return fhrId;
        }

        public Object getHeartRate() {
            return heartRate;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getReply() {
            return reply;
        }

        public String getReplyStatus() {
            return replyStatus;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public void setAnalysisResult(String analysisResult) {
            this.analysisResult = analysisResult;
        }

        /**
         * Takes JSON text rather than an AnalysisScore. The text must match the AnalysisScore
         * shape (a param object and an int errmsg) for getAnalysisScore to parse it.
         */
        public void setAnalysisScore(String analysisScore) {
            this.analysisScore = analysisScore;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setConsultStatus(String consultStatus) {
            this.consultStatus = consultStatus;
        }

        public void setContraction(String contraction) {
            this.contraction = contraction;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFhr(String fhr) {
            this.fhr = fhr;
        }

        public void setFhrDataUrl(String fhrDataUrl) {
            this.fhrDataUrl = fhrDataUrl;
        }

        public void setFhrDatas(Object fhrDatas) {
            this.fhrDatas = fhrDatas;
        }

        public void setFhrDatasJson(Object fhrDatasJson) {
            this.fhrDatasJson = fhrDatasJson;
        }

        public void setFhrId(String fhrId) {
            this.fhrId = fhrId;
        }

        public void setHeartRate(Object heartRate) {
            this.heartRate = heartRate;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public void setReplyStatus(String replyStatus) {
            this.replyStatus = replyStatus;
        }

        public void setReplyTime(String replyTime) {
            this.replyTime = replyTime;
        }
    }

    /**
     * Every field is a String, including age, gestationalAge and both datetimes, so nothing here
     * parses, orders or range-checks them. phone is public and has no accessors.
     */
    public class  ReprotBean implements Serializable{

        private String age;
        private String answer;
        private String answerDatetime;
        private String answerer;
        private String  answererName;
        private String ask;
        private String askDatetime;
        private String diagnosis;
        private String  gestationalAge;
        private String hospitalId ;
        private String hospitalName;
        private String name;
        private String orderId;
        public String phone;

        public String getAge() {
            return age;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswerDatetime() {
            return answerDatetime;
        }

        public String getAnswerer() {
            return answerer;
        }

        public String getAnswererName() {
            return answererName;
        }

        public String getAsk() {
            return ask;
        }

        public String getAskDatetime() {
            return askDatetime;
        }

        public String getDiagnosis() {
            return diagnosis;
        }

        public String getGestationalAge() {
            return gestationalAge;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getName() {
            return name;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setAnswerDatetime(String answerDatetime) {
            this.answerDatetime = answerDatetime;
        }

        public void setAnswerer(String answerer) {
            this.answerer = answerer;
        }

        public void setAnswererName(String answererName) {
            this.answererName = answererName;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public void setAskDatetime(String askDatetime) {
            this.askDatetime = askDatetime;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public void setGestationalAge(String gestationalAge) {
            this.gestationalAge = gestationalAge;
        }

        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * Target shape for the JSON kept in DataBean.analysisScore. It is not Serializable and is
     * never stored as a field, only built by getAnalysisScore.
     */
    public class AnalysisScore{
        /**
         * When the JSON omits them, the array fields stay null and lr and stv stay 0. Array
         * lengths come from the JSON as given, and nothing here checks them.
         */
        public  class Param{
            public int[] advise;
            public int[] bestspan;
            public float lr ;
            public String result;
            public float stv;
            public int[] totalscore;
            public int[] type;
        }
        public Param param;
        public int errmsg;
    }
}
