package com.minovio.health.smack.packet;

/**
 * Removes the user, by login name, from a group chat room (imcrm:group:delgrouproommember).
 */
public class QuitGroupIQPacket extends ArgsIQPacket {

    public QuitGroupIQPacket(String element, String namespace) {
        super(element, namespace);
        setType(Type.set);
    }

    public void setGroupId(String groupId) {
        putArg("groupId", groupId);
    }

    public void setUserLoginName(String userLoginName) {
        putArg("userLoginName", userLoginName);
    }
}
