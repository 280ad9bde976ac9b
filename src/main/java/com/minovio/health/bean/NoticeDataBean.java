/*
 * Holds one notice entry with ids, subject, author, read state, type, module and record id, all as
 * strings.
 */
package com.minovio.health.bean;

public class NoticeDataBean {
    public String noticeId;
    public String createDate;
    public String subject;
    public String createUserName;
    public String readState;
    public String noticeType;
    public String module;
    public String recordId;

    /**
     * Builds one line listing every field for logs. A null field prints as the text null, for
     * example subject='null'.
     */
    @Override
    public String toString() {
        return "NoticeDataBean{" +
                "noticeId='" + noticeId + '\'' +
                ", createDate='" + createDate + '\'' +
                ", subject='" + subject + '\'' +
                ", createUserName='" + createUserName + '\'' +
                ", readState='" + readState + '\'' +
                ", noticeType='" + noticeType + '\'' +
                ", module='" + module + '\'' +
                ", recordId='" + recordId + '\'' +
                '}';
    }
}
