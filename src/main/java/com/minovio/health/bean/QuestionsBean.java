/*
 * Paged response for user question items: status fields sit at the top level, and data holds the
 * list with its paging counters.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.UserQuestionItemBean;

import java.util.List;

public class QuestionsBean {


    public String msg;
    public int code;
    public String status;
    public int totals;


    public Data data;

    /**
     * Non-static inner class; list stays null until assigned.
     */
    public class Data {
        public List<UserQuestionItemBean> list;
        public int currentResult;
        public int pageNo;
        public int pageSize;
        public int totalPages;
        public int totalResults;
    }
}
