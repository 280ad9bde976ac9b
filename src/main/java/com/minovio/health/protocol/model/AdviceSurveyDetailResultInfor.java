/*
 * Maps a survey detail response into a tree of models: the survey, its questions, each question's
 * answer items, and each item's ItemMothers entries. Each field is bound to a JSON key by its
 * PropertyField name, and each list field names its element class through nestedClass; every such
 * class implements JsonModel. The survey and its questions share the opinionId field name, and
 * questions and items share questionId. Callers read the tree through getters, starting at
 * getDatas.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

/**
 * 意见调查详情
 */

public class AdviceSurveyDetailResultInfor extends ResultInfo {

    /**
     * The field is named datas but bound to the key data; it has a getter and no setter.
     */
    @PropertyField(name = "data" ,negligible = true, nestedClass = AdviceSurveyDetailResponseData.class)
    private AdviceSurveyDetailResponseData datas;

    public AdviceSurveyDetailResponseData getDatas() {
        return datas;
    }

    /**
     * Top of the tree: survey subject, creation date, opinionId and the question list.
     */
    public static class AdviceSurveyDetailResponseData implements JsonModel {
        @PropertyField(name = "createDate")
        String createDate;
        @PropertyField(name = "opinionId",negligible = true)
        String opinionId;
        /**
         * Nested list of questions; its getter returns the stored list itself, and it is null when
         * nothing was set.
         */
        @PropertyField(name = "opinionQuestions",negligible = true,nestedClass = OpinionQuestionsData.class)
        List<OpinionQuestionsData> opinionQuestions;
        @PropertyField(name = "subject")
        String subject;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOpinionId() {
            return opinionId;
        }

        public void setOpinionId(String opinionId) {
            this.opinionId = opinionId;
        }

        public List<OpinionQuestionsData> getOpinionQuestions() {
            return opinionQuestions;
        }

        public void setOpinionQuestions(List<OpinionQuestionsData> opinionQuestions) {
            this.opinionQuestions = opinionQuestions;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }

    /**
     * One question: its text, its type, its ids and the list of its answer items.
     */
    public static class OpinionQuestionsData implements JsonModel {
        @PropertyField(name = "opinionId")
        String opinionId;
        @PropertyField(name = "questionId")
        String questionId;
        /**
         * Item list for this question, with QuestionItemsData as the element class.
         */
        @PropertyField(name = "questionItems",negligible = true,nestedClass = QuestionItemsData.class)
        List<QuestionItemsData> questionItems;
        @PropertyField(name = "questionText")
        String questionText;
        /**
         * questionType is kept as a string; the code here does not branch on its values.
         */
        @PropertyField(name = "questionType")
        String questionType;

        public String getOpinionId() {
            return opinionId;
        }

        public void setOpinionId(String opinionId) {
            this.opinionId = opinionId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public List<QuestionItemsData> getQuestionItems() {
            return questionItems;
        }

        public void setQuestionItems(List<QuestionItemsData> questionItems) {
            this.questionItems = questionItems;
        }

        public String getQuestionText() {
            return questionText;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }
    }

    /**
     * One answer item with text, sort key, select count, owning questionId and its ItemMothers
     * list.
     */
    public static class QuestionItemsData implements JsonModel {
        @PropertyField(name = "itemId")
        String itemId;
        @PropertyField(name = "itemText")
        String itemText;
        /**
         * itemSort has no getter or setter, so it is reachable only from this package.
         */
        @PropertyField(name = "itemSort")
        String itemSort;
        /**
         * The only int field in these survey models, and the only field in this file with token
         * set to 1.
         */
        @PropertyField(name = "selectCount",token = 1)
        int selectCount;
        @PropertyField(name = "questionId")
        String questionId;
        /**
         * Public with no accessors, unlike the other fields of this class.
         */
        @PropertyField(name = "itemMothers",negligible = true,nestedClass = ItemMothers.class)
        public List<ItemMothers> itemMothers;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemText() {
            return itemText;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public int getSelectCount() {
            return selectCount;
        }

        public void setSelectCount(int selectCount) {
            this.selectCount = selectCount;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }


    }
    /**
     * Pairs an itemId with a motherId; both fields are public and have no accessors.
     */
    public static class ItemMothers implements JsonModel {
        @PropertyField(name = "itemId",negligible = true)
        public String itemId;
        @PropertyField(name = "motherId",negligible = true)
        public String motherId;
    }

}
