/*
 * Carries a list of categories under the data key, each with id, name and photo strings whose
 * annotations name keys identical to the field names. The outer list field is not marked
 * negligible, while every field inside EnableCategoryData is. Setters let entries be changed after
 * parsing.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class EnableCategoryResult extends ResultInfo {
    /**
     * nestedClass names EnableCategoryData as the element type; getData returns this list itself.
     */
    @PropertyField(name = "data", nestedClass = EnableCategoryData.class)
    private List<EnableCategoryData> data;

    public List<EnableCategoryData> getData() {
        return data;
    }

    public static class EnableCategoryData implements JsonModel {
        @PropertyField(name = "categoryId", negligible = true)
        String categoryId;
        @PropertyField(name = "categoryName", negligible = true)
        String categoryName;
        @PropertyField(name = "photo", negligible = true)
        String photo;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getPhoto() {
            return photo;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
