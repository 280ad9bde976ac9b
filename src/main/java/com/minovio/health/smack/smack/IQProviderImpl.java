/*
 * Smack IQ provider that turns the incoming IQ child element into a string via
 * mPacketParserUtils.parseElement. It passes that string, with the element name and namespace
 * given at construction, to the overridable handle hook, and parse returns null instead of an IQ
 * object.
 */
package com.minovio.health.smack.smack;

import com.minovio.health.smack.utils.mPacketParserUtils;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class IQProviderImpl extends IQProvider<IQ> {
    String element;
    String namespace;

    public IQProviderImpl() {
    }

    public IQProviderImpl(String element, String namespace) {
        this.element = element;
        this.namespace = namespace;
    }

    public String getElement() {
        return element;
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public IQ parse(XmlPullParser parser, int i)  {
        String ret = mPacketParserUtils.parseElement(parser).toString();
        handle(element, namespace, ret);
        return null;
    }

    /**
     * Does nothing by default; a subclass overrides it to act on the raw XML. With the no-arg
     * constructor, element and namespace arrive as null.
     */
    protected void handle(String element,
                          String namespace, String response) {
    }
}
