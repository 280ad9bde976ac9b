/*
 * Holds a paged answer list in public fields, with no annotations and no ResultInfo parent. The
 * top level has code, msg, status and totals; data holds the paging numbers. Each DataList entry
 * joins an asker's question with an answerer's reply and its images.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class DocReseponseResult {

    public int code;
    public Data data;
    public String msg;
    public String status;
    public int totals;

    public class Data {

        public int currentResult;
        public int pageNo;
        public int bottomPageNo;
        public int previousPageNo;
        public int nextPageNo;
        public int pageSize;
        public int totalPages;
        public int totalResults;
        public List<DataList> list;
    }
    public class DataList {

        public String answerContent;
        public String answererAvatarUrl;
        public String answererName;
        public String answererOffice;
        public String askerId;
        public String askerLevelName;
        public String askerName;
        public String askerNickName;
        public String createDate;
        public String gestationalAge;
        public String questionId;
        public String subject;
        public String zhuanjiaInteractId;
        /**
         * A list of UserQuestionItemImageBean that stays null unless filled.
         */
        public List<UserQuestionItemImageBean> images;
    }
}
