package com.minovio.health.smack.packet;

/**
 * Asks for one page of a group's members (imcrm:group:grouproommembers).
 */
public class GroupMenbersListIQPacket extends ArgsIQPacket {

    public GroupMenbersListIQPacket(String element, String namespace) {
        super(element, namespace);
    }

    public void setGroupId(String groupId) {
        putArg("groupId", groupId);
    }

    public void setPageNo(String pageNo) {
        putArg("pageNo", pageNo);
    }

    public void setPageSize(String pageSize) {
        putArg("pageSize", pageSize);
    }
}
