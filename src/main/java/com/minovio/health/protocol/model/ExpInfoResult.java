/*
 * Holds the "data" object of an experience-level response as five String fields, so values such as
 * score and experiencepoints arrive as text and need parsing before any arithmetic. Both classes
 * implement Serializable, which Java serialization of ExpInfoResult needs for its ExpRealData
 * field.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.io.Serializable;

import json.JsonModel;

public class ExpInfoResult extends ResultInfo implements Serializable {

    @PropertyField(name = "data", nestedClass = ExpRealData.class)
    public ExpRealData data;

    public static class ExpRealData implements JsonModel, Serializable {
        @PropertyField(name = "LevelName")
        public String LevelName;

        @PropertyField(name = "everyDeductScore")
        public String everyDeductScore;

        @PropertyField(name = "experiencepoints")
        public String experiencepoints;

        @PropertyField(name = "nextLevelExperience")
        public String nextLevelExperience;

        @PropertyField(name = "score")
        public String score;
    }
}
