package com.minovio.health.smack.packet;

/**
 * Deletes conversations of the user (imcrm:dialogue:deldialogue); dialogueIds as the caller joins them.
 */
public class DelConversationIQPacket extends ArgsIQPacket {

    public DelConversationIQPacket(String element, String namespace) {
        super(element, namespace);
        setType(Type.set);
    }

    public void setUserId(String userId) {
        putArg("userId", userId);
    }

    public void setDialogueIds(String dialogueIds) {
        putArg("dialogueIds", dialogueIds);
    }
}
