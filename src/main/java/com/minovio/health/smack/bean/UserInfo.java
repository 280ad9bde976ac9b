package com.minovio.health.smack.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The sender's card sent along with each XMPP chat message (extension element "userInfo" of
 * namespace "user:extension:info"): head icon, nickname, sender kind, user name and user id.
 * Passed to ChatService as the "user_info" extra.
 */
public class UserInfo implements Serializable {
    private String headIconUrl;
    private String nickname;
    private String sender;
    private String username;
    private String userId;

    public UserInfo(String headIconUrl, String nickname, String sender, String username, String userId) {
        this.headIconUrl = headIconUrl;
        this.nickname = nickname;
        this.sender = sender;
        this.username = username;
        this.userId = userId;
    }

    /**
     * The fields as child elements of the extension, under the names the receivers read (MessageElement, MsgElement:
     * avatar, name, userId); null ones are left to AbsElement.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("avatar", headIconUrl);
        map.put("name", nickname);
        map.put("sender", sender);
        map.put("username", username);
        map.put("userId", userId);
        return map;
    }
}
