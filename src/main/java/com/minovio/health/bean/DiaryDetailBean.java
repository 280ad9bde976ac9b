/*
 * Response wrapper for one diary entry: its text, creation date, formatted date and fhrId value.
 */
package com.minovio.health.bean;

public class DiaryDetailBean extends BaseResultInfo {

    public DiaryData data;
    public static class DiaryData{

        public String content;
        public String createDate;
        public String dateFormat;
        public String fhrId;
    }
}
