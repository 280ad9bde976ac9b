/*
 * Message element that, when writing extras, appends its sound extension only when one is set.
 */
package app.xmpp.element;

import xml.XmlBuilder;

public class SoundMessageBase extends MessageElement {
    private SoundExtension sound;

    public SoundMessageBase() {
    }

    @Override
    protected void writeExtras(XmlBuilder xml) {
        if (this.sound != null) {
            sound.write(xml);
        }
    }
}
