/*
 * Carries a list of circle entries: the data key holds CircleRealData items. Their annotations
 * name keys such as snsId, snsName and snsPhotoUrl on fields with other names, so the getters
 * expose circleId, circleName and photoUrl rather than the key names. The int count fields use
 * token 1, and the two boolean fields use token 7. isSelected has no annotation; it is a plain
 * field that starts false until callers set it.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class CircleDataResult extends ResultInfo {
    @PropertyField(name = "data", nestedClass = CircleRealData.class, negligible = true)
    private List<CircleRealData> data;

    /**
     * Returns the field itself, not a copy.
     */
    public List<CircleRealData> getReallyCircleData() {
        return data;
    }

    public static class CircleRealData implements JsonModel {

        @PropertyField(name = "snsId")
        String circleId;
        @PropertyField(name = "snsName")
        String circleName;
        @PropertyField(name = "attentionCount",token = 1, negligible = true)
        int attentionCount;
        /**
         * Public as well as read through isAttentioned, so callers can change it directly; the
         * class has no setters.
         */
        @PropertyField(name = "attentioned", token = 7)
        public boolean attentioned;
        @PropertyField(name = "recommend", token = 7, negligible = true)
        boolean recommend;
        @PropertyField(name = "postCount", token = 1, negligible = true)
        int postCount;
        @PropertyField(name = "snsPhotoUrl")
        String photoUrl;
        @PropertyField(name = "snsSubject")
        String subject;
        @PropertyField(name = "todayPostCount", token = 1)
        int todayPostCount;

        public boolean isSelected = false;



        public int getAttentionCount() {
            return attentionCount;
        }

        public String getCircleId() {
            return circleId;
        }

        public String getCircleName() {
            return circleName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public int getPostCount() {
            return postCount;
        }

        public String getSubject() {
            return subject;
        }

        public int getTodayPostCount() {
            return todayPostCount;
        }

        public boolean isAttentioned() {
            return attentioned;
        }

        public boolean isRecommend() {
            return recommend;
        }

        @Override
        public String toString() {
            // Includes every annotated field but not isSelected.
            return "CircleRealData [attentionCount=" + attentionCount + ", attentioned=" + attentioned + ", recommend="
                    + recommend + ", postCount=" + postCount + ", circleId=" + circleId + ", circleName=" + circleName + ", photoUrl="
                    + photoUrl + ", subject=" + subject + ", todayPostCount=" + todayPostCount + "]";
        }
    }
}
