/*
 * Chat message model. Private fields with getters and setters hold direction, avatar, text, sound
 * length, time and type. Public fields carry the message id, peer id, sender role, sound flag,
 * state and millis. ChatType maps int codes to message kinds, and Direction sets where a row sits.
 */
package com.minovio.health.bean;

public class ChatInfo {
    private Direction direction;
    /**
     * headIconUrl : 头像URL
     */
    private String headIconUrl;
    /**
     * messageInfo : 消息内容
     */
    private String messageInfo;
    /**
     * soundSize : 语音长度
     */
    private int soundSize;
    /**
     * time : 时间
     */
    private String time;
    /**
     * type : 消息类型
     */
    private ChatType type;
    /**
     * username : 用户名
     */
    private String username;
    public String msgId;
    // 记录聊天对象的id
    public String userId = "";
    // 记录聊天对象身份，0 表示普通用户，1 表示专家/运营
    public String sender;
    /**
     * soundType starts false and msgState starts at -1 until set.
     */
    public boolean soundType = false;
    public int msgState = -1;

    /**
     * millis starts at 10000 rather than 0; within this class it is only reached through direct
     * field access.
     */
    public long millis = 10000;

    public ChatInfo() {
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public int getSoundSize() {
        return soundSize;
    }

    public void setSoundSize(int soundSize) {
        this.soundSize = soundSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ChatType getType() {
        return type;
    }

    public void setType(ChatType type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public enum ChatType {
        Divider(0),
        Message(1),
        Sound(2),
        Image(3),
        Time(4),
        Video(5),

        Other(10);

        /**
         * The int code each constant was declared with, e.g. Video is 5 and Other is 10.
         */
        public final int value;

        ChatType(int value) {
            this.value = value;
        }

        /**
         * Maps an int code back to a constant. Codes without a case, such as 7 or -1, return
         * Message, so the result is never null.
         */
        public static ChatType from(int value) {
            switch (value) {
                case 0:
                    return Divider;
                case 1:
                    return Message;
                case 2:
                    return Sound;
                case 3:
                    return Image;
                case 5:
                    return Video;
                case 10:
                    return Other;
                default:
                    return Message;
            }
        }
    }

    /**
     * Direction stores no code, so its ordinal order (Divider, Left, Middle, Right) is the only
     * ordering it carries.
     */
    public enum Direction {
        /**
         * 分割器
         */
        Divider,
        /**
         * 左
         */
        Left,
        /**
         * 中
         */
        Middle,
        /**
         * 右
         */
        Right
    }
}
