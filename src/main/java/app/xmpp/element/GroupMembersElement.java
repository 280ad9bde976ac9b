/*
 * Reads a group-members IQ result: parseChild takes the xmlns attribute, empty by default, and
 * keeps the groupMembersJson child's text as an undecoded JSON string for getGroupMembersJson.
 */
package app.xmpp.element;

import com.minovio.health.smack.xmlreader.IQElement;

import app.xmpp.ResponseHandler;
import xml.XmlBuilder;

public class GroupMembersElement extends IQElement {
    private String xmlns;
    private String groupMembersJson;

    public String getGroupMembersJson() {
        return groupMembersJson;
    }

    @Override
    protected void parseChild(ResponseHandler.MessageResult parser) {
        xmlns = parser.getAttribute("xmlns", "");
        groupMembersJson = parser.getChild("groupMembersJson").getText();
    }

    @Override
    protected void writeExtras(XmlBuilder builder) {
        throw null;
    }
}
