/*
 * Extends ResultInfo with one notice's full detail: subject, content, type, state, creator and
 * creation date, plus module and recordId values, all stored as Strings.
 */
package com.minovio.health.protocol.model;

public class MCNoticeDetailBean extends ResultInfo {
    public MCNoticeDetailData data;

    public class MCNoticeDetailData {

        public String subject;
        public String createUserName;
        public String noticeType;
        public String content;
        public String noticeId;
        public String createDate;
        public String noticeState;
        public String module;
        public String recordId;
    }
}
