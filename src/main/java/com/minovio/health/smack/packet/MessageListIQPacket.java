package com.minovio.health.smack.packet;

/**
 * Asks for one page of the message history between the user and a target (imcrm:message:messagelist); chatType "1" is a single chat.
 */
public class MessageListIQPacket extends ArgsIQPacket {

    public MessageListIQPacket(String element, String namespace) {
        super(element, namespace);
    }

    public void setChatType(String chatType) {
        putArg("chatType", chatType);
    }

    public void setUserId(String userId) {
        putArg("userId", userId);
    }

    public void setTargetId(String targetId) {
        putArg("targetId", targetId);
    }

    public void setPageNo(String pageNo) {
        putArg("pageNo", pageNo);
    }

    public void setPageSize(String pageSize) {
        putArg("pageSize", pageSize);
    }
}
