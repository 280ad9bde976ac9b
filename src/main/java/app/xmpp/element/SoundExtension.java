/*
 * Attribute element for a sound size extension; the constructor sets a default xmlns attribute,
 * and setSize keeps the size in a field.
 */
package app.xmpp.element;

import com.heaven7.weixun.xmpp.AttributeElement;

import xml.XmlBuilder;

public class SoundExtension extends AttributeElement {
    private int size;

    public SoundExtension() {
        setXmlns("sound:extension:size");
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setXmlns(String xmlns) {
        addAttribute("xmlns", xmlns);
    }

    public void write(XmlBuilder xml) {
        throw null;
    }
}
