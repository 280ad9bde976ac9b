/*
 * Parses a message stanza into name, body, subject, avatar, type and userId strings, each read
 * from a child element of the same name after the base IQElement parse has run.
 */
package app.xmpp.element;

import com.minovio.health.smack.xmlreader.IQElement;

import app.xmpp.ResponseHandler;
import xml.XmlBuilder;

/**
 * 拓展MessageElement
 */
public class MessageElement extends IQElement {
    private String name;
    private String body;
    private String subject;
    private String avatar;
    private String type;
    private String userId;

    public MessageElement() {
        super();
    }

    /**
     * Null until a parse finds an avatar child.
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * Text of the body child, or null if no parse has seen one yet.
     */
    public String getBody() {
        return body;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void write(XmlBuilder xml) {
        throw null;
    }

    @Override
    public boolean parse(ResponseHandler.MessageResult parser) {
        // Runs the inherited IQElement parse on the same parser before the six child lookups; its
        // return value is ignored.
        super.parse(parser);
        ResponseHandler.MessageResult body = parser.getChild("body");
        // Optional fields (body, avatar, name, type, subject, userId) keep their previous value, null on
        // a fresh instance, when the lookup gives null.
        if (body != null) {
            this.body = body.getText();
        }
        ResponseHandler.MessageResult avatar = parser.getChild("avatar");
        if (avatar != null) {
            this.avatar = avatar.getText();
        }
        ResponseHandler.MessageResult name = parser.getChild("name");
        if (name != null) {
            this.name = name.getText();
        }
        ResponseHandler.MessageResult type = parser.getChild("type");
        if (type != null) {
            this.type = type.getText();
        }
        ResponseHandler.MessageResult subject = parser.getChild("subject");
        if (subject != null) {
            this.subject = subject.getText();
        }
        ResponseHandler.MessageResult userId = parser.getChild("userId");
        if (userId != null) {
            this.userId = userId.getText();
        }
        // Always reports success, even when none of the children are present.
        return true;
    }
}
