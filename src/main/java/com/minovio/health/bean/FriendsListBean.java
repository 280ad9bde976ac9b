/*
 * A mutable list entry of thirteen String fields and one boolean, with a getter and setter for
 * each and no other logic. The strings start as null and isFriend starts as false until a setter
 * runs. sortLetters is the only field meant for ordering or grouping entries; the rest carry
 * identity, profile and request data as plain text.
 */
package com.minovio.health.bean;

public class FriendsListBean {
    private String status;
    private String gender;
    /**
     * Stays null until setSortLetters is called, so any code that sorts on it must allow for null.
     */
    private String sortLetters;//显示数据拼音的首字母
    /**
     * Defaults to false. The accessors follow the bean rule for a boolean property named friend,
     * which gives isFriend and setFriend rather than getIsFriend.
     */
    private boolean isFriend;

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    /**
     * These fields are declared after the isFriend accessors. In Java the order of declaration has
     * no effect here, and each field has its own plain getter and setter further down.
     */
    private String friendId;
    private String userName;
    private String motherId;
    private String nickName;
    private String avatarUrl;
    private String motherName;
    private String requestUserId;
    private String requestInfo;
    private String sourceId;
    private String targetId;


    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getGender() {
        return gender;
    }

    public String getMotherId() {
        return motherId;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRequestInfo() {
        return requestInfo;
    }

    public String getRequestUserId() {
        return requestUserId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMotherId(String motherId) {
        this.motherId = motherId;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRequestInfo(String requestInfo) {
        this.requestInfo = requestInfo;
    }

    public void setRequestUserId(String requestUserId) {
        this.requestUserId = requestUserId;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
