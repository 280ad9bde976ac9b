/*
 * Wraps a "data" array of replies as a list of ReplayerData, returned unchanged by
 * getReplayerDatas().
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class FeedbackRepalyResult extends ResultInfo {
    @PropertyField(name = "data", negligible = true, nestedClass = ReplayerData.class)
    private List<ReplayerData> data;

    public List<ReplayerData> getReplayerDatas() {
        return data;
    }

    public static class ReplayerData implements JsonModel {
        @PropertyField(name = "content", negligible = true)
        public String content;

        /**
         * Typed as a single String rather than a List, so the value of the imageList key is kept
         * as one text value.
         */
        @PropertyField(name = "imageList", negligible = true)
        public String imageList;

        @PropertyField(name = "replayDate", negligible = true)
        public String replayDate;

        @PropertyField(name = "replayer", negligible = true)
        public String replayer;

        @PropertyField(name = "replayerName", negligible = true)
        public String replayerName;

    }
}
