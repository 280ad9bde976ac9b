/*
 * Builds an outgoing MessagePacket in the jabber:client namespace from string addresses, stanza
 * id, subject, body, type and one extension element.
 */
package com.minovio.health.smack.utils;

import com.minovio.health.smack.element.AbsElement;
import com.minovio.health.smack.packet.MessagePacket;

import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class XmppUtil {
 public static MessagePacket getMessage(String to, String from, String stanzaId, String threadId, String subject, String body, MessagePacket.Type type, AbsElement extension) {
     MessagePacket messagePacket = null;
    try {
        // If the to address fails JID preparation, null is returned; if only from fails, the
        // packet is returned with namespace set but without sender, stanza id, subject, body or
        // extension.
        messagePacket = new MessagePacket(JidCreate.from(to), type);
        messagePacket.setNamespace("jabber:client");

        messagePacket.setmFrom(JidCreate.from(from));
        messagePacket.setStanzaId(stanzaId);

        messagePacket.setSubject(subject);
        messagePacket.setBody(body);
        messagePacket.addExtension(extension);
    } catch (XmppStringprepException e) {
        e.printStackTrace();
    }
    return messagePacket;
}
}
