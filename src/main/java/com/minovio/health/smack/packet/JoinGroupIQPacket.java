package com.minovio.health.smack.packet;

/**
 * Adds the user to a group chat room (imcrm:group:addgrouproommember).
 */
public class JoinGroupIQPacket extends ArgsIQPacket {

    public JoinGroupIQPacket(String element, String namespace) {
        super(element, namespace);
        setType(Type.set);
    }

    public void setGroupId(String groupId) {
        putArg("groupId", groupId);
    }

    public void setUserId(String userId) {
        putArg("userId", userId);
    }
}
