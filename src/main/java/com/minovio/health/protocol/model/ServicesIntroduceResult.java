/*
 * Maps a response whose data is a list of service units, each ServicesIntroduce holding a unit id
 * and name as strings. The list has only a getter, while each unit's fields have both getters and
 * setters.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class ServicesIntroduceResult extends ResultInfo{
    /**
     * Package-private and bound from the JSON key data, so outside code reads it through getData.
     */
    @PropertyField(name = "data", negligible = true,nestedClass = ServicesIntroduce.class)
    List<ServicesIntroduce> data;

    public static class ServicesIntroduce implements JsonModel{
        @PropertyField(name = "unitsId", negligible = true)
        String unitsId;
        @PropertyField(name = "unitsName", negligible = true)
        String unitsName;

        public String getUnitsId() {
            return unitsId;
        }

        public String getUnitsName() {
            return unitsName;
        }

        public void setUnitsId(String unitsId) {
            this.unitsId = unitsId;
        }

        public void setUnitsName(String unitsName) {
            this.unitsName = unitsName;
        }
    }

    public List<ServicesIntroduce> getData() {
        return data;
    }
}
