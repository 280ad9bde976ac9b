/*
 * Reply for one analysis record. msg and status are declared on the class itself, and data holds
 * the record with hospital, mother, question, analysis text, report ids, attachment fields and a
 * read flag. Apart from readState, every field of ChecksData is a String behind a getter and
 * setter.
 */
package com.minovio.health.bean;

public class ChecksReadBean {

    /**
     * May be null when the reply has no data. This class has no isResponseOk helper, so status
     * must be tested directly.
     */
    public ChecksData data;

    public String msg;
    public String status;

    /**
     * Non-static inner class, so constructing it directly needs an enclosing ChecksReadBean.
     */
    public class ChecksData{

        /**
         * hospitalId : hp-2c23259c17754e3fb5542d009f7c1ff9
         * motherId : 3612
         * analyzeDate : 2018-09-21 14:34:32
         * analyzeText : null
         * comprehensive : null
         * checkReportDetail : 检验明细
         * imageAttachments : null
         * photoId : null
         * questionText : 问题
         * createDate : 2018-09-21 14:34:32
         * imageId : null
         * checkReportDetailId : rd-2018092100002133
         * deleted : 0
         * state : 1
         * analyzeReportId : ar-2018092100000902
         */

        private String hospitalId;
        private String motherId;
        private String analyzeDate;
        /**
         * The sample lists analyzeText, imageAttachments, photoId and imageId as null, so readers
         * should guard them.
         */
        private String analyzeText;
        private String checkReportDetail;
        private String imageAttachments;
        private String photoId;
        private String questionText;
        private String createDate;
        /**
         * photoAttachment and mother do not appear in the sample and stay null unless set.
         */
        private String photoAttachment;
        private String imageId;
        private String mother;
        private String checkReportDetailId;
        /**
         * deleted and state are text flags, e.g. "0" and "1" in the sample, so compare them as
         * Strings, not ints.
         */
        private String deleted;
        private String state;
        private String analyzeReportId;
        /**
         * The only boolean field; it defaults to false and does not appear in the sample record.
         */
        private boolean readState;


        /**
         * Getters return fields directly. analyzeDate and createDate are date-time text as in the
         * sample and are not parsed here.
         */
        public String getImageId() {
            return imageId;
        }

        public String getMother() {
            return mother;
        }

        public String getCheckReportDetailId() {
            return checkReportDetailId;
        }

        /**
         * Uses the get prefix even though the field is boolean, so call getReadState, not
         * isReadState.
         */
        public boolean getReadState() {
            return readState;
        }

        public String getCheckReportDetail() {
            return checkReportDetail;
        }

        public String getDeleted() {
            return deleted;
        }

        public String getAnalyzeDate() {
            return analyzeDate;
        }

        public String getAnalyzeText() {
            return analyzeText;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getHospitalId() {
            return hospitalId;
        }

        public String getMotherId() {
            return motherId;
        }

        public String getImageAttachments() {
            return imageAttachments;
        }

        public String getPhotoId() {
            return photoId;
        }

        public String getQuestionText() {
            return questionText;
        }

        public String getPhotoAttachment() {
            return photoAttachment;
        }

        public String getState() {
            return state;
        }

        public String getAnalyzeReportId() {
            return analyzeReportId;
        }


        /**
         * Setters store values as given, without trimming or null checks.
         */
        public void setHospitalId(String hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setMotherId(String motherId) {
            this.motherId = motherId;
        }

        public void setAnalyzeDate(String analyzeDate) {
            this.analyzeDate = analyzeDate;
        }


        public void setAnalyzeText(String analyzeText) {
            this.analyzeText = analyzeText;
        }


        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setAnalyzeReportId(String analyzeReportId) {
            this.analyzeReportId = analyzeReportId;
        }

        public void setPhotoAttachment(String photoAttachment) {
            this.photoAttachment = photoAttachment;
        }

        public void setReadState(boolean readState) {
            this.readState = readState;
        }

        public void setCheckReportDetailId(String checkReportDetailId) {
            this.checkReportDetailId = checkReportDetailId;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public void setMother(String mother) {
            this.mother = mother;
        }

        public void setCheckReportDetail(String checkReportDetail) {
            this.checkReportDetail = checkReportDetail;
        }

        public void setImageAttachments(String imageAttachments) {
            this.imageAttachments = imageAttachments;
        }

        public void setPhotoId(String photoId) {
            this.photoId = photoId;
        }

        public void setQuestionText(String questionText) {
            this.questionText = questionText;
        }
    }
}
