/* Stand-in for the com.heaven7.weixun.xmpp XML element library (not in the tree, not served): an element that holds its attributes. */
package com.heaven7.weixun.xmpp;

/** An element whose content is only its attributes. */
public class AttributeElement extends XmlElement {
}
