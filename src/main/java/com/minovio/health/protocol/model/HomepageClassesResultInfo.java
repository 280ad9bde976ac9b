/*
 * Binds the "data" object to a HomepageClassesData holding content and photo Strings. Only getters
 * are offered, and the toString overrides print the nested values.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class HomepageClassesResultInfo extends ResultInfo {

    @Override
    public String toString() {
        return "HomepageClassesResultInfo [HomepageClassesData=" + HomepageClassesData
                + "]";
    }

    /**
     * Package-private and without a setter; it stays null until the parser or same-package code
     * assigns it.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = HomepageClassesData.class)
    HomepageClassesData HomepageClassesData;

    public HomepageClassesData getHomepageClassesData() {
        return HomepageClassesData;
    }

    public static class HomepageClassesData implements JsonModel {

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
            return "HomepageClassesData [content=" + content + ", photo=" + photo

                    + "]";
        }

    }


}
