/*
 * Application record with applicant id, name and avatar, title and content, review and sns fields,
 * plus a PictureBean image list. selectAble defaults to false, and every field is public with no
 * validation.
 */
package com.minovio.health.bean;

import com.minovio.health.bean.gResult.circle.PictureBean;

import java.util.List;

public class CommanderBean {

    public String applyDate;
    public String applyUserAvatarUrl;
    public String applyUserId;
    public String applyUserName;
    public String content;
    public String gestationalAge;
    public String id;
    public String isSelected;
    public String levelName;
    public String module;
    public String review;
    public String snsId;
    public String snsName;
    public String title;
    public List<PictureBean> images;
    public boolean selectAble = false;

}
