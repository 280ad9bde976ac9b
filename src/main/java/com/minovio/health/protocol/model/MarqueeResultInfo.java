/*
 * Models a response whose data key is a list of marquee entries, each with a photo, a link and a
 * placeholder flag, all read through getters.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class MarqueeResultInfo extends ResultInfo {
    /**
     * The field has the same name as the nested class MarqueeData; in the type position that name
     * still resolves to the class.
     */
    @PropertyField(name = "data",negligible = true,nestedClass = MarqueeData.class)
    List<MarqueeData> MarqueeData;

    public List<MarqueeData> getMarqueeData() {
        return MarqueeData;
    }
    public static class MarqueeData implements JsonModel{
        @PropertyField(name = "photo",negligible = true)
        String photo;
        @PropertyField(name = "link",negligible = true)
        String link;
        @PropertyField(name = "placeholder",negligible = true,token = 7)
        boolean placeholder;
        public boolean getPlaceholder(){
            return placeholder;
        }
        public String getLink() {
            return link;
        }
        public String getPhoto() {
            return photo;
        }
        /**
         * Prints only link and photo, under the label Data, and leaves out placeholder.
         */
        @Override
        public String toString() {
            return "Data [link=" + link + ", photo=" + photo + "]";
        }
    }
}
