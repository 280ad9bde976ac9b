/*
 * A flat holder of public strings that puts attachment file metadata, a doctor's profile and
 * hospital details in one object, with nothing validated.
 */
package com.minovio.health.bean;

public class doctorAttrInfo {

    public String attachmentId;
    public String attachmentType;
    public String fileName;
    public String fileSize;
    public String fileSuffix;
    public String miniImageUrl;
    public String saveAddr;
    public String webAddr;
    /**
     * duration is text, so any time arithmetic needs parsing first.
     */
    public String duration;

    public String doctorName;
    public String avatarUrl;
    public String good;
    public String office;

    public String hospitalId;
    public String hospitalName;
    public String description;
    public String hospitalIntroduction;

    public String logoUrl;
}
