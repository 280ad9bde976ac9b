package com.minovio.clinic.clinicbean;

import com.velraria.bean.Vavtar;

import java.util.List;

/**
 * 我的问诊  --- 问题
 */
public class ClinicQuestionBean {

//    questionId	string 问题ID
//    doctorId	string 所属医生id
//    freeClinicId	string 免费诊id
//    motherId	string 用户id
//    motherName	string 用户名
//    gestationalAge	string 孕期
    private String gestationalAge;
//    questionText	string 提问内容
    private String questionText;
//    imageId	string 图片ID
    private String imageId;
//    createDate	string 创建时间
    private String createDate;
//    state	string 问题状态
    private String state;
//    voiceAttachmentId	string 语音ID
    private String voiceAttachmentId;
//    voiceDuration	Number 语音时长
    private Integer voiceDuration;
//    auditCount	Number 应该是回复数
    private Long auditCount;
//    likeNum	Number 点赞数
    private Long likeNum;
//    like	boolean 是否赞过
    private boolean isLike;
//    voice	boolean 是否语音
    private boolean isVoice;
//    motherAvatarFile	Object 头像文件
//    voiceFile	Object 语音文件
    private List<Vavtar> listImageFile;
    /**
     * These three avatar and voice files are public and have no getters, so callers read them
     * directly.
     */
    public Vavtar voiceFile;
    public Vavtar doctorAvatarFile;
    public Vavtar motherAvatarFile;
    private String freeClinicId;
    private String motherId;
    private String motherName;
    /**
     * Both flags default to an empty string instead of null, matching ClinicDocBean.
     */
    public String isSelect = ""; //是否选中
    public String isExpand = ""; //是否展开
    private String replyDate;
    private String questionId;
    private String doctorId;

    /**
     * Boxed Long, so it returns null when the count is absent. Unboxing it directly throws
     * NullPointerException. The same applies to getLikeNum.
     */
    public Long getAuditCount() {
        return auditCount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getFreeClinicId() {
        return freeClinicId;
    }

    public String getGestationalAge() {
        return gestationalAge;
    }

    public String getImageId() {
        return imageId;
    }

    public String getIsExpand() {
        return isExpand;
    }

    public String getIsSelect() {
        return isSelect;
    }

    /**
     * Both isLike and isVoice are primitive, so a missing value reads as false and cannot be told
     * apart from an explicit false.
     */
    public boolean isLike() {
        return isLike;
    }

    public boolean isVoice() {
        return isVoice;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public List<Vavtar> getListImageFile() {
        return listImageFile;
    }

    public String getMotherId() {
        return motherId;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getState() {
        return state;
    }

    public String getVoiceAttachmentId() {
        return voiceAttachmentId;
    }

    /**
     * Boxed Integer, so it can be null when the value is absent.
     */
    public Integer getVoiceDuration() {
        return voiceDuration;
    }

}
