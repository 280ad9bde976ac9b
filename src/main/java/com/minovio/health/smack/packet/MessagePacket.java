package com.minovio.health.smack.packet;

import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jxmpp.jid.Jid;

/**
 * A message stanza as the app sends it: to, from, id and type attributes, a subject (the kind of
 * message: "message", "image", ...), a body and the extensions (userInfo, sound), written as
 * {@code <message xmlns='jabber:client' to='..' from='..' id='..' type='chat'><subject/><body/>..</message>}.
 * Smack's own Message is final, so this is a stanza of its own.
 */
public class MessagePacket extends Stanza {

    public enum Type {
        normal, chat, groupchat, headline, error
    }

    private Type type;
    private String namespace;
    private String subject;
    private String body;

    public MessagePacket(Jid to, Type type) {
        setTo(to);
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setmFrom(Jid from) {
        setFrom(from);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public XmlStringBuilder toXML() {
        XmlStringBuilder buf = new XmlStringBuilder();
        buf.halfOpenElement("message");
        if (namespace != null) {
            buf.xmlnsAttribute(namespace);
        }
        addCommonAttributes(buf);
        buf.optAttribute("type", type);
        buf.rightAngleBracket();
        buf.optElement("subject", subject);
        buf.optElement("body", body);
        buf.append(getExtensionsXML());
        buf.closeElement("message");
        return buf;
    }

    @Override
    public String toString() {
        return toXML().toString();
    }
}
