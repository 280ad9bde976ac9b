/*
 * Reply to a detail request nested three levels deep. The detail record holds ordered text fields
 * and a list of BScanImages, and each image links to an ImgAttachment carrying file metadata and
 * addresses. Status fields are declared on the class itself rather than inherited from
 * BaseResultInfo. Text fields in the nested classes are private Strings reached through accessors.
 */
package com.minovio.health.bean;

import java.util.ArrayList;
import java.util.List;

public class BultrasoundDetailBean {


    /**
     * msg : 查询成功
     * status : 200
     * totals : 5
     */

    public String msg;
    public String status;
    public int totals;
    /**
     * Stays null when the reply has no data, so check it before reading the detail.
     */
    public BultrasoundDetailData data;

    /**
     * Non-static inner class, as are BScanImages and ImgAttachment. Making any of them directly
     * needs an enclosing BultrasoundDetailBean instance.
     */
    public class BultrasoundDetailData {
        /**
         * id : bs-2018082100000284
         * sort : 1001
         * title : 测试
         * str1 : 条款1
         * str2 : 条目1
         * content : 具体的条目内容
         */

        private String id;
        /**
         * sort is text, so ordering by it as a String compares character by character. For
         * example, "999" comes after "1001".
         */
        private String sort;
        private String title;
        private String str1;
        private String str2;
        private String content;
        private List<BScanImages> bscanImages;

        public String getId() {
            return id;
        }

        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getStr1() {
            return str1;
        }

        public String getStr2() {
            return str2;
        }

        public String getContent() {
            return content;
        }

        public List<BScanImages> getBscanImages() {
            // Never returns null. An unset list yields a new empty list that is not saved back, so
            // adding to it changes nothing; setBscanImages is the way to store images.
            return bscanImages == null ? new ArrayList<>() : bscanImages;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStr1(String str1) {
            this.str1 = str1;
        }

        public void setStr2(String str2) {
            this.str2 = str2;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setBscanImages(List<BScanImages> bscanImages) {
            this.bscanImages = bscanImages;
        }
    }

    /**
     * In the sample values, photoId has the same form as ImgAttachment.attachmentId, which is how
     * an image lines up with its file.
     */
    public class BScanImages {
        /**
         * id : bc-2018100400000802
         * recordId : bs-2018100400000767
         * photoId : sp-2e2e808f98c34f10a6c4fea64790ef74
         */

        private String id;
        private String recordId;
        private String photoId;
        private ImgAttachment attachment;

        public String getId() {
            return id;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getPhotoId() {
            return photoId;
        }

        /**
         * No fallback here, unlike getBscanImages: a missing attachment returns null, so guard
         * before reading its fields.
         */
        public ImgAttachment getAttachment() {
            return attachment;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setPhotoId(String photoId) {
            this.photoId = photoId;
        }

        public void setAttachment(ImgAttachment attachment) {
            this.attachment = attachment;
        }
    }

    /**
     * File metadata for one image. fileSize is a byte count held as text, and fileSuffix is given
     * without a dot in the sample.
     */
    public class ImgAttachment {
        /**
         * attachmentId : sp-2e2e808f98c34f10a6c4fea64790ef74
         * attachmentType : 20
         * fileName : 3625958635.jpg
         * fileSize : 182802
         * fileSuffix : jpg
         * saveAddr : uploadImage/0/2018/10/03/201810031119257e255385fd1d4d438a36a0bcb71e16ab42.jpg
         */

        private String attachmentId;
        private String attachmentType;
        private String fileName;
        private String fileSize;
        private String fileSuffix;
        /**
         * Three separate location fields. The sample shows saveAddr as a relative path and leaves
         * out miniImageUrl and webAddr, so either of those may be null.
         */
        private String miniImageUrl;
        private String saveAddr;
        private String webAddr;

        /**
         * Accessors in this class are plain reads and writes with no parsing or checks.
         */
        public String getAttachmentId() {
            return attachmentId;
        }

        public String getAttachmentType() {
            return attachmentType;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public String getMiniImageUrl() {
            return miniImageUrl;
        }

        public String getSaveAddr() {
            return saveAddr;
        }

        public String getWebAddr() {
            return webAddr;
        }

        public void setAttachmentId(String attachmentId) {
            this.attachmentId = attachmentId;
        }

        public void setAttachmentType(String attachmentType) {
            this.attachmentType = attachmentType;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public void setMiniImageUrl(String miniImageUrl) {
            this.miniImageUrl = miniImageUrl;
        }

        public void setSaveAddr(String saveAddr) {
            this.saveAddr = saveAddr;
        }

        public void setWebAddr(String webAddr) {
            this.webAddr = webAddr;
        }
    }


}
