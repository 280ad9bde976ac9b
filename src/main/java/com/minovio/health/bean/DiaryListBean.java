/*
 * Response wrapper whose data is a list of diary entries, each with text, dates and image strings.
 */
package com.minovio.health.bean;

import java.util.List;

public class DiaryListBean extends BaseResultInfo {

    public List<DiaryData> data;

    public static class DiaryData {
        /**
         * Setting add to false repeats Java's default for a boolean field.
         */
        public DiaryData(){
            add = false;
        }
        public boolean add ;
        public String content;
        public String createDate;
        public String dateFormat;
        public String fhrId;
        public List<String> imgs;
    }
}
