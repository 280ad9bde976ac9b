/*
 * Carries one detail record under the data key: the outer class holds a single DoableDetailData.
 * That object pairs four int fields (baby, lactation, pregnancy, puerpera) with a note string
 * each, alongside id, name, photo, nickName and remind strings. The ints use token 1, and every
 * inner field is marked negligible, while the outer data field is not. Getters and setters read
 * and write the fields directly with no checks, so values set after parsing replace the parsed
 * ones.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import json.JsonModel;

public class DoableDetailResult extends ResultInfo {
    /**
     * nestedClass names DoableDetailData as the type of the single data object; getData returns
     * null if the field is never filled.
     */
    @PropertyField(name = "data", nestedClass = DoableDetailData.class)
    private DoableDetailData data;

    public DoableDetailData getData() {
        return data;
    }

    /**
     * Implements JsonModel, as every annotated nested model in these files does.
     */
    public static class DoableDetailData implements JsonModel {
        /**
         * Each of the four ints has its own note field; an int left unfilled reads as 0, the same
         * as an explicit 0.
         */
        @PropertyField(name = "baby", token = 1, negligible = true)
        int baby;
        /**
         * Note strings default to null, not empty text, when unfilled.
         */
        @PropertyField(name = "babyNote", negligible = true)
        String babyNote;
        @PropertyField(name = "doingId", negligible = true)
        String doingId;
        @PropertyField(name = "doingName", negligible = true)
        String doingName;
        @PropertyField(name = "doingPhoto", negligible = true)
        String doingPhoto;
        @PropertyField(name = "lactation", token = 1, negligible = true)
        int lactation;
        @PropertyField(name = "lactationNote", negligible = true)
        String lactationNote;
        @PropertyField(name = "nickName", negligible = true)
        String nickName;
        @PropertyField(name = "pregnancy", token = 1, negligible = true)
        int pregnancy;
        @PropertyField(name = "pregnancyNote", negligible = true)
        String pregnancyNote;
        @PropertyField(name = "puerpera", token = 1, negligible = true)
        int puerpera;
        @PropertyField(name = "puerperaNote", negligible = true)
        String puerperaNote;
        /**
         * remind is kept as plain text with no parsing or checking.
         */
        @PropertyField(name = "remind", negligible = true)
        String remind;

        public int getBaby() {
            return baby;
        }

        public String getBabyNote() {
            return babyNote;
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

        public String getLactationNote() {
            return lactationNote;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPregnancy() {
            return pregnancy;
        }

        public String getPregnancyNote() {
            return pregnancyNote;
        }

        public int getPuerpera() {
            return puerpera;
        }

        public String getPuerperaNote() {
            return puerperaNote;
        }

        public String getRemind() {
            return remind;
        }

        /**
         * Setters take any int, including negatives, and overwrite the parsed value.
         */
        public void setBaby(int baby) {
            this.baby = baby;
        }

        public void setBabyNote(String babyNote) {
            this.babyNote = babyNote;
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

        public void setLactationNote(String lactationNote) {
            this.lactationNote = lactationNote;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPregnancy(int pregnancy) {
            this.pregnancy = pregnancy;
        }

        public void setPregnancyNote(String pregnancyNote) {
            this.pregnancyNote = pregnancyNote;
        }

        public void setPuerpera(int puerpera) {
            this.puerpera = puerpera;
        }

        public void setPuerperaNote(String puerperaNote) {
            this.puerperaNote = puerperaNote;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }
    }
}
