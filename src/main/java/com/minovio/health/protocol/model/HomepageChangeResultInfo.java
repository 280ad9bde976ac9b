/*
 * Binds the "data" object to a HomepageChangeData that holds content and photo Strings. These
 * fields are package-private and read through getters, and both classes override toString for
 * logging.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class HomepageChangeResultInfo extends ResultInfo {

    @Override
    public String toString() {
        return "HomepageGrowResultInfo [HomepageChangeData=" + HomepageChangeData
                + "]";
    }

    /**
     * No setter exists, so only the parser or same-package code assigns it;
     * getHomepageChangeData() returns null until then.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = HomepageChangeData.class)
    HomepageChangeData HomepageChangeData;

    public HomepageChangeData getHomepageChangeData() {
        return HomepageChangeData;
    }

    public static class HomepageChangeData implements JsonModel {

        @PropertyField(name = "content", negligible = true)
        String content;

        @PropertyField(name = "photo", negligible = true)
        String photo;

        public String getContent() {
            return content;
        }

        public String getPhoto() {
            return photo;
        }

        @Override
        public String toString() {
            return "HomepageChangeData [content=" + content + ", photo=" + photo

                    + "]";
        }

    }


}
