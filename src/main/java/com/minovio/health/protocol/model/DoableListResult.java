/*
 * Carries one page of records: the data key holds a DoableListData with the page number, page
 * size, total pages and total results, plus a list of RealData entries. RealData is a shorter form
 * of the detail record. It keeps the id, name, photo, nickname and the four int fields, but none
 * of the note or remind strings. Every field here is marked negligible, and each int uses token 1.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class DoableListResult extends ResultInfo {
    /**
     * getData returns this field as is; it is null until filled.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = DoableListData.class)
    private DoableListData data;

    public DoableListData getData() {
        return data;
    }

    public static class DoableListData implements JsonModel {
        /**
         * nestedClass names RealData as the element type; RealData is declared at the outer level,
         * not inside DoableListData.
         */
        @PropertyField(name = "list", nestedClass = RealData.class, negligible = true)
        List<RealData> list;
        /**
         * The paging numbers are stored as given with no cross-check, so pageNo is not compared
         * with totalPages, and the list length is not compared with pageSize.
         */
        @PropertyField(name = "pageNo", token = 1, negligible = true)
        int pageNo;
        @PropertyField(name = "pageSize", token = 1, negligible = true)
        int pageSize;
        /**
         * All four paging ints read 0 when their keys are not filled.
         */
        @PropertyField(name = "totalPages", token = 1, negligible = true)
        int totalPages;
        @PropertyField(name = "totalResults", token = 1, negligible = true)
        int totalResults;

        /**
         * Returns the list itself, not a copy.
         */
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

        /**
         * Replaces the list reference; it does not merge with the current list.
         */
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
    }

    /**
     * Static, so RealData can be created without a DoableListData instance.
     */
    public static class RealData implements JsonModel {
        /**
         * The four ints read 0 when unfilled, the same as an explicit 0.
         */
        @PropertyField(name = "baby", token = 1, negligible = true)
        int baby;
        @PropertyField(name = "doingId", negligible = true)
        String doingId;
        @PropertyField(name = "doingName", negligible = true)
        String doingName;
        @PropertyField(name = "doingPhoto", negligible = true)
        String doingPhoto;
        @PropertyField(name = "lactation", token = 1, negligible = true)
        int lactation;
        @PropertyField(name = "nickName", negligible = true)
        String nickName;
        @PropertyField(name = "pregnancy", token = 1, negligible = true)
        int pregnancy;
        @PropertyField(name = "puerpera", token = 1, negligible = true)
        int puerpera;

        public int getBaby() {
            return baby;
        }

        public String getDoingId() {
            return doingId;
        }

        public String getDoingName() {
            return doingName;
        }

        public String getDoingPhoto() {
            return doingPhoto;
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

        public void setDoingId(String doingId) {
            this.doingId = doingId;
        }

        public void setDoingName(String doingName) {
            this.doingName = doingName;
        }

        public void setDoingPhoto(String doingPhoto) {
            this.doingPhoto = doingPhoto;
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
