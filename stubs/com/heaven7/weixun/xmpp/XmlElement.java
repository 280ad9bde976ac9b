/* Stand-in for the com.heaven7.weixun.xmpp XML element library (not in the tree, not served): an element that holds its attributes. */
package com.heaven7.weixun.xmpp;

import java.util.LinkedHashMap;
import java.util.Map;

/** An XML element's attributes, by name, in the order they were added. */
public class XmlElement {
    private final Map<String, Object> attributeMap = new LinkedHashMap<>();

    public void addAttribute(String name, Object value) {
        attributeMap.put(name, value);
    }

    public Map<String, Object> getAttributeMap() {
        return attributeMap;
    }
}
