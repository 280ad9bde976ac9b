/*
 * Response listing friends: data carries the friend entries and a request count, alongside the
 * fields inherited from ResultInfo.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.ResultInfo;

import java.util.List;

public class TZFriendList extends ResultInfo {

    public FriendData data;

    public class FriendData {
        public List<FriendBean> friends;
        /**
         * A string, not an int, so it must be parsed before use as a number.
         */
        public String countRequest;
    }

    /**
     * Non-static inner class; every field except isFriend is a string and stays null until set.
     */
    public class FriendBean {
        public String avatarUrl;// 朋友头像
        public String gender; // 朋友性别
        public String nickName;// 朋友昵称
        public String friendId;// 朋友编号
        public String status;// 好友状态
        public String userName;// 用户姓名
        public String requestUserId;// 关注请求编号
        public String curMenstruation;// 当前经期
        public String sourceId;// 源头编号
        public String targetId;
        public String gestation;// 孕周
        public String motherName;// 孩妈姓名
        public String motherId;// 孩妈编号
        public String edcDate;// 预产期
        public String requestInfo; // 关注的信息
        /**
         * The only non-string field; false until set.
         */
        public boolean isFriend;
    }
}
