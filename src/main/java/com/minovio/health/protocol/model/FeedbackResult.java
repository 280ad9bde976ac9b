/*
 * Wraps a "data" array of feedback entries as a list of FeedbackData, returned by
 * getFeedbackDatas(). Entries use public fields; createDate, motherId, motherName and readState
 * are annotated without negligible, unlike the other three.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class FeedbackResult extends ResultInfo {
    @PropertyField(name = "data", negligible = true, nestedClass = FeedbackData.class)
    private List<FeedbackData> data;

    public List<FeedbackData> getFeedbackDatas() {
        return data;
    }

    public static class FeedbackData implements JsonModel {
        @PropertyField(name = "content", negligible = true)
        public String content;

        @PropertyField(name = "createDate")
        public String createDate;

        @PropertyField(name = "feedBackId", negligible = true)
        public String feedBackId;

        @PropertyField(name = "imageList", negligible = true)
        public String imageList;

        @PropertyField(name = "motherId")
        public String motherId;

        @PropertyField(name = "motherName")
        public String motherName;

        /**
         * The only boolean in the entry and the only field with token = 7; it reads false until
         * assigned.
         */
        @PropertyField(name = "readState",token = 7)
        public boolean readState;

    }
}
