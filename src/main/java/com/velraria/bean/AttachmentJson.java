package com.velraria.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The upload server's answer: status 1 on success and, in data, one entry per uploaded file with
 * the attachment id the other requests refer to. Parsed with Gson.
 */
public class AttachmentJson implements Serializable {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String attachmentId;
        private String attachmentName;
        private String attachmentType;
        private String url;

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
    }
}
