/*
 * Models a paged food-list response: the "data" object becomes an EnableListData holding page
 * counters, a WhereParametersData and a list of RealData entries. Each field is tied to its JSON
 * key by a PropertyField annotation, and nestedClass matches the element type for lists and the
 * field type for single objects. Callers reach the entries through getData() and then getList().
 * The setters let code build or adjust the same objects without parsing.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class EnableListResult extends ResultInfo {
    /**
     * No initializer and no setter, so the field is null until the parser or same-package code
     * assigns it, and getData() returns whatever is there.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = EnableListData.class)
    private EnableListData data;

    public EnableListData getData() {
        return data;
    }


    public static class EnableListData implements JsonModel {
        /**
         * The element type appears both in the generic type and in nestedClass, so change both
         * together or the nested objects will not match the declared List type.
         */
        @PropertyField(name = "list",negligible = true, nestedClass = RealData.class)
        List<RealData> list;

        /**
         * Each int counter defaults to 0 when never assigned, so a getter reading 0 cannot tell a
         * missing key from a real zero.
         */
        @PropertyField(name = "pageNo",negligible = true,token = 1)
        int pageNo;

        @PropertyField(name = "pageSize",negligible = true,token = 1)
        int pageSize;

        @PropertyField(name = "totalPages",negligible = true,token = 1)
        int totalPages;

        @PropertyField(name = "totalResults",negligible = true,token = 1)
        int totalResults;

        /**
         * Holds the "whereParameters" object, whose own two fields are public and have no getters,
         * unlike the rest of this model.
         */
        @PropertyField(name = "whereParameters",negligible = true,nestedClass = WhereParametersData.class)
        WhereParametersData whereParameters;

        public List<RealData> getList() {
            return list;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalResults() {
            return totalResults;
        }

        public WhereParametersData getWhereParameters() {
            return whereParameters;
        }

        public void setList(List<RealData> list) {
            this.list = list;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalResults(int totalResults) {
            this.totalResults = totalResults;
        }

        public void setWhereParameters(WhereParametersData whereParameters) {
            this.whereParameters = whereParameters;
        }
    }

    /**
     * Two public String fields with no accessors; categoryId and keyword stay null unless
     * assigned.
     */
    public static class WhereParametersData implements JsonModel {
        @PropertyField(name = "categoryId",negligible = true)
        public String categoryId;

        @PropertyField(name = "keyword",negligible = true)
        public String keyword;
    }

    /**
     * One list entry: the four int fields default to 0, while foodId, foodName, foodPhoto and
     * nickName are the only fields in this class marked negligible = false.
     */
    public static class RealData implements JsonModel {
        @PropertyField(name = "baby",negligible = true,token = 1)
        int baby;

        @PropertyField(name = "foodId",negligible = false)
        String foodId;

        @PropertyField(name = "foodName",negligible = false)
        String foodName;

        @PropertyField(name = "foodPhoto",negligible = false)
        String foodPhoto;

        @PropertyField(name = "lactation",negligible = true,token = 1)
        int lactation;

        @PropertyField(name = "nickName",negligible = false)
        String nickName;

        @PropertyField(name = "pregnancy",negligible = true,token = 1)
        int pregnancy;

        @PropertyField(name = "puerpera",negligible = true,token = 1)
        int puerpera;

        public int getBaby() {
            return baby;
        }

        public String getFoodId() {
            return foodId;
        }

        public String getFoodName() {
            return foodName;
        }

        public String getFoodPhoto() {
            return foodPhoto;
        }

        public int getLactation() {
            return lactation;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPregnancy() {
            return pregnancy;
        }

        public int getPuerpera() {
            return puerpera;
        }

        public void setBaby(int baby) {
            this.baby = baby;
        }

        public void setFoodId(String foodId) {
            this.foodId = foodId;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public void setFoodPhoto(String foodPhoto) {
            this.foodPhoto = foodPhoto;
        }

        public void setLactation(int lactation) {
            this.lactation = lactation;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPregnancy(int pregnancy) {
            this.pregnancy = pregnancy;
        }

        public void setPuerpera(int puerpera) {
            this.puerpera = puerpera;
        }
    }
}
