/*
 * Carries a single circle's details from the data key of a response. Unlike the list model, the
 * attentioned flag is kept as a String and converted at the accessors. The postCount key fills a
 * field named letterCount.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class CircleDetailResult extends ResultInfo {
    @PropertyField(name = "data", nestedClass = CircleDetailData.class, negligible = true)
    private CircleDetailData data;

    public CircleDetailData getCircleDetailData() {
        return data;
    }

    public static class CircleDetailData implements JsonModel {
        @PropertyField(name = "attentionCount", token = 1, negligible = true)
        int attentionCount;
        @PropertyField(name = "attentioned", negligible = true)
        String attentioned;
        @PropertyField(name = "postCount", token = 1, negligible = true)
        int letterCount;
        @PropertyField(name = "snsId", negligible = true)
        String circleId;
        @PropertyField(name = "snsName", negligible = true)
        String circleName;
        @PropertyField(name = "snsPhotoUrl", negligible = true)
        String photoUrl;
        @PropertyField(name = "snsSubject", negligible = true)
        String subject;

        public int getAttentionCount() {
            return attentionCount;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public int getLetterCount() {
            return letterCount;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getSubject() {
            return subject;
        }

        /**
         * Boolean.valueOf gives true only for the text true, in any letter case, so null, empty
         * text or "1" all read as false.
         */
        public boolean isAttentioned() {
            return Boolean.valueOf(attentioned);
        }

        /**
         * Concatenating with an empty string stores "true" or "false", which isAttentioned reads
         * back unchanged.
         */
        public void setAttentioned(boolean attentioned) {
            this.attentioned = "" + attentioned;
        }
    }
}
