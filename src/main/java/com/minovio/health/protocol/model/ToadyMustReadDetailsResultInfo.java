/*
 * Describes a response whose data object is parsed into MustReadDetailData, holding an article's
 * content, summary, title, logo, category id, month, day and age values and a creation time. The
 * outer field is private and read through getData, while the inner fields are public.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class ToadyMustReadDetailsResultInfo extends ResultInfo {

    /**
     * Stays null until the parser maps the data key into it.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = MustReadDetailData.class)
    private MustReadDetailData data;

    public MustReadDetailData getData() {
        return data;
    }

    public static class MustReadDetailData implements JsonModel {
        @PropertyField(name = "content", negligible = true)
        public String content;

        @PropertyField(name = "id", negligible = true)
        public String id;

        @PropertyField(name = "summary", negligible = true)
        public String summary;

        @PropertyField(name = "title", negligible = true)
        public String title;

        @PropertyField(name = "logo", negligible = true)
        public String logo;

        @PropertyField(name = "categoryId", negligible = true)
        public String categoryId;

        /**
         * months, days and age are kept as text rather than numbers.
         */
        @PropertyField(name = "months", negligible = true)
        public String months;

        @PropertyField(name = "days", negligible = true)
        public String days;

        @PropertyField(name = "age", negligible = true)
        public String age;

        /**
         * The key is matched exactly as written, crateTime, so the field keeps that spelling.
         */
        @PropertyField(name = "crateTime", negligible = true)
        public String crateTime;
    }
}
