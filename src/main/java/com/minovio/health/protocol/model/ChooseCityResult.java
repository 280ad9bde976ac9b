/*
 * Holds a city list from a response: ResultInfo supplies the inherited part, and data holds City
 * entries. Each City has three string fields whose annotations name keys identical to the field
 * names. City also has setters, so entries can be built or edited after parsing.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class ChooseCityResult extends ResultInfo {
    /**
     * nestedClass names City as the type of each list element; the field stays null until
     * something fills it.
     */
    @PropertyField(name = "data", nestedClass = City.class, negligible = true)
    List<City> data;

    public List<City> getData() {
        return data;
    }

    public static class City implements JsonModel {
        @PropertyField(name = "cityId", negligible = true)
        String cityId;
        @PropertyField(name = "cityName", negligible = true)
        String cityName;
        @PropertyField(name = "sortLetter", negligible = true)
        String sortLetter;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getSortLetter() {
            return sortLetter;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setSortLetter(String sortLetter) {
            this.sortLetter = sortLetter;
        }
    }
}
