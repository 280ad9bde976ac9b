package com.minovio.health.bean;

/**
 * The baby's growth for a pregnancy day: picture (logo), height (str2), weight (str3, e.g. "300g")
 * and a summary, plus the attachment of the picture. Parsed with Gson.
 */
public class BabyGrwthInfo {
    private String logo;
    private String str2;
    private String str3;
    private String summary;
    public Attachment attachment;

    public String getLogo() {
        return logo;
    }

    public String getStr2() {
        return str2;
    }

    public String getStr3() {
        return str3;
    }

    public String getSummary() {
        return summary;
    }

    public static class Attachment {
        private String attachmentId;

        public String getAttachmentId() {
            return attachmentId;
        }
    }
}
