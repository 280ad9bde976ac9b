package com.minovio.health.smack.packet;

/**
 * Asks for one page of the user's conversation list (imcrm:dialogue:dialoguelist).
 */
public class ConversationListIQPacket extends ArgsIQPacket {

    public ConversationListIQPacket(String element, String namespace) {
        super(element, namespace);
    }

    public void setUserId(String userId) {
        putArg("userId", userId);
    }

    public void setPageNo(String pageNo) {
        putArg("pageNo", pageNo);
    }

    public void setPageSize(String pageSize) {
        putArg("pageSize", pageSize);
    }
}
