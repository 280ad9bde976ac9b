/*
 * Result wrapper whose data holds dated entries and their texts for one user and fetus, all as
 * strings, alongside the fields from BaseResultInfo.
 */
package com.minovio.health.bean;

public class SugartTimeBean extends BaseResultInfo {

    /**
     * data : {"userId":"56aa423ee4b08c96a6fc1947","fhbContent":"2~5%","momTime":"2017-03-23","quickeningContent":"16~20沟通良好，拉近亲子关系","momContent":"14~16%","fetusId":"571f4ca7fc8cdf04440bfd15","sweetTimeId":"0","quickeningTime":"2017-03-20","fhbTime":"2017-03-21"}
     * success : true
     */

    public SugartTimeData data;

    /**
     * Non-static inner class; the times are date strings and the contents are free text, with no
     * parsing done here.
     */
    public class SugartTimeData {

        public String fetusId;                       //  胎儿编号
        public String fhbTime;
        public String quickeningTime;
        public String momTime;
        public String fhbContent;                       //  胎心监护时间内容
        public String momContent;
        public String quickeningContent;
        public String userId;
        public String sweetTimeId;

    }




}
