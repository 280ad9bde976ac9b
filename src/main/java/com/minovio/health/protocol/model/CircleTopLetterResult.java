/*
 * Carries a list of top posts, each with an id and subject taken from the postId and postSubject
 * keys; none of these fields is marked negligible.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class CircleTopLetterResult extends ResultInfo {
    @PropertyField(name = "data", nestedClass = TopLetterData.class)
    List<TopLetterData> datas;

    public List<TopLetterData> getTopLetterDatas() {
        return datas;
    }

    public static class TopLetterData implements JsonModel {
        @PropertyField(name = "postId")
        String id;
        @PropertyField(name = "postSubject")
        String subject;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        @Override
        public String toString() {
            // Prints both fields, showing a null one as the text null.
            return "TopLetterData [id=" + id + ", subject=" + subject + "]";
        }
    }
}
