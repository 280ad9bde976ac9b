/*
 * Holds the details of one subject shown at the head of a Q&A list. It carries the follower and
 * post counts, id, name, picture path and subject text, and whether the user follows it. Only
 * attentioned has a setter.
 */
package com.minovio.circle.circleDateBean;

/**
 * 问答列表头部 主题详情
 */
public class CircleDetailDataBean {
    private int attentionCount;
    private int postCount;
    //	snsSubject	主题
    //	snsName	主题名称
    //	snsId	主题ID
    //	postCount	帖子数
    private String snsId;
    private String snsName;
    private String snsPhotoUrl;//	string 主题图片路径
    private String snsSubject;
    //	attentioned	是否已关注
    private Boolean attentioned;

    public int getAttentionCount() {
        return attentionCount;
    }

    /**
     * A Boolean object, so this returns null when the value was never filled; unboxing it without
     * a check throws.
     */
    public Boolean getAttentioned() {
        return attentioned;
    }

    public int getPostCount() {
        return postCount;
    }

    public String getSnsId() {
        return snsId;
    }

    public String getSnsName() {
        return snsName;
    }

    public String getSnsPhotoUrl() {
        return snsPhotoUrl;
    }

    public String getSnsSubject() {
        return snsSubject;
    }

    public void setAttentioned(Boolean attentioned) {
        this.attentioned = attentioned;
    }

}
