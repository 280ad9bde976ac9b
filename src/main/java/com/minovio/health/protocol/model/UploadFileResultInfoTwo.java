/*
 * Describes an upload response with a top-level url and a data key parsed as a list of
 * UploadResponseData entries. Each entry gives an attachment's id, name, type, url and thumbnail
 * url. getPhotoId and getAttachmentId return the same field, so code that reads either one sees
 * any change made through setAttachmentId.
 */
package com.minovio.health.protocol.model;

import com.heaven.appframework.core.lib.json.PropertyField;

import java.util.List;

import json.JsonModel;

public class UploadFileResultInfoTwo extends ResultInfo {

    /**
     * Top-level url, separate from the url inside each entry.
     */
    @PropertyField(name = "url", negligible = true)
    public String url;

    /**
     * Private; read only through getUploadResponseData, and null until the parser fills it.
     */
    @PropertyField(name = "data", negligible = true, nestedClass = UploadResponseData.class)
    private List<UploadResponseData> datas;

    public List<UploadResponseData> getUploadResponseData() {
        return datas;
    }
    public String getUrl() {
        return url;
    }

    public static class UploadResponseData implements JsonModel {
        /**
         * These four keys omit negligible = true, unlike miniUrl and every other annotated field
         * in this file.
         */
        @PropertyField(name = "attachmentId")
        String attachmentId;

        @PropertyField(name = "attachmentName")
        String attachmentName;

        @PropertyField(name = "attachmentType")
        String attachmentType;

        @PropertyField(name = "url")
        String url;

        @PropertyField(name = "miniUrl", negligible = true)
        String miniUrl;

        public String getAttachmentId() {
            return attachmentId;
        }

        public String getAttachmentName() {
            return attachmentName;
        }

        public String getAttachmentType() {
            return attachmentType;
        }


        public String getUrl() {
            return url;
        }

        public String getMiniUrl() {
            return miniUrl;
        }

        /**
         * Returns attachmentId.
         */
        public String getPhotoId() {
            return attachmentId;
        }

        /**
         * The only setter here; changing the id changes what both getAttachmentId and getPhotoId
         * return.
         */
        public void setAttachmentId(String attachmentId) {
            this.attachmentId = attachmentId;
        }

        @Override
        public String toString() {
            return "UploadResponseData [attachmentId=" + attachmentId
                    + ", attachmentName=" + attachmentName + ", attachmentType="
                    + attachmentType + ", miniUrl=" + miniUrl + ", url=" + url + "]";
        }

    }

}
