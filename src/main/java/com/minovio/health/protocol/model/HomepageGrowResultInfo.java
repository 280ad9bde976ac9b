/*
 * Binds the "data" object to a HomepageGrowData with content, length, photo and weight, all kept
 * as Strings and read through getters. Nothing is parsed or validated here.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class HomepageGrowResultInfo extends ResultInfo {

    @Override
    public String toString() {
        return "HomepageGrowResultInfo [HomepageGrowData=" + HomepageGrowData
                + "]";
    }

    /**
     * Null until assigned, since no setter or initializer exists; getHomepageGrowData() returns it
     * as is.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = HomepageGrowData.class)
    HomepageGrowData HomepageGrowData;

    public HomepageGrowData getHomepageGrowData() {
        return HomepageGrowData;
    }

    public static class HomepageGrowData implements JsonModel {


        @PropertyField(name = "content", negligible = true)
        String content;

        /**
         * length and weight are Strings, so any numeric parsing or unit handling is up to the code
         * reading them.
         */
        @PropertyField(name = "length", negligible = true)
        String length;

        @PropertyField(name = "photo", negligible = true)
        String photo;

        @PropertyField(name = "weight", negligible = true)
        String weight;

        public String getContent() {
            return content;
        }

        public String getLength() {
            return length;
        }

        public String getPhoto() {
            return photo;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * Prints weight before length, an order that differs from the field declarations.
         */
        @Override
        public String toString() {
            return "HomepageGrowData [content=" + content + ", weight=" + weight
                    + ", length=" + length + ", photo=" + photo + "]";
        }


    }
}
