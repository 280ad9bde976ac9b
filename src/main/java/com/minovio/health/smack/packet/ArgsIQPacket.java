package com.minovio.health.smack.packet;

import org.jivesoftware.smack.packet.IQ;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the chat server's query IQs ("imcrm:*" namespaces): the child element carries each
 * argument as an attribute, e.g.
 * {@code <query xmlns='imcrm:dialogue:dialoguelist' userId='u1' pageNo='1' pageSize='20'/>}.
 * The answer comes back as a result IQ with the same child name and namespace, read by the
 * IQProviderImpl registered in SmackImpl.
 */
abstract class ArgsIQPacket extends IQ {
    private final Map<String, String> mArgs = new LinkedHashMap<>();

    ArgsIQPacket(String element, String namespace) {
        super(element, namespace);
    }

    void putArg(String name, String value) {
        mArgs.put(name, value);
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        for (Map.Entry<String, String> arg : mArgs.entrySet()) {
            xml.optAttribute(arg.getKey(), arg.getValue());
        }
        xml.setEmptyElement();
        return xml;
    }
}
