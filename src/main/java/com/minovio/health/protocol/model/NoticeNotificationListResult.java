/*
 * Maps a notification list response. "data" is a list of NoticeNotificationListData entries, named
 * by nestedClass, each holding creator, dates, id and state values as public strings tagged with
 * negligible=true.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

//通知列表
public class NoticeNotificationListResult extends ResultInfo {

    @PropertyField(name = ("data"), negligible = true, nestedClass = NoticeNotificationListData.class)
    public List<NoticeNotificationListData> data;

    public static class NoticeNotificationListData implements JsonModel {

        @PropertyField(name = ("createDate"), negligible = true)
        public String createDate;
        @PropertyField(name = ("createUserName"), negligible = true)
        public String createUserName;
        @PropertyField(name = ("noticeDate"), negligible = true)
        public String noticeDate;
        @PropertyField(name = ("noticeId"), negligible = true)
        public String noticeId;
        @PropertyField(name = ("noticeState"), negligible = true)
        public String noticeState;
        /**
         * readState is a string here, while NoticeResponseData holds it as a Boolean, so parse it
         * before treating it as a flag.
         */
        @PropertyField(name = ("readState"), negligible = true)
        public String readState;
        @PropertyField(name = ("subject"), negligible = true)
        public String subject;
    }
}
