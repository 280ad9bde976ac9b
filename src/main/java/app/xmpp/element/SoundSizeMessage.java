/*
 * Reads an optional sound child into a new SoundExtension, copying its xmlns attribute (empty by
 * default) and the integer text of its size child.
 */
package app.xmpp.element;

import app.xmpp.ResponseHandler;

public class SoundSizeMessage extends SoundMessageBase {
    private SoundExtension sound2;

    @Override
    protected void parseChild(ResponseHandler.MessageResult parser) {
        ResponseHandler.MessageResult result = parser.getChild("sound");
        if (result != null) {
            sound2 = new SoundExtension();
            sound2.setXmlns(result.getAttribute("xmlns", ""));
            String sizeText = result.getChild("size").getText();
            // Integer.valueOf throws NumberFormatException when the size text is not a decimal
            // integer.
            sound2.setSize(Integer.valueOf(sizeText));
        }
    }
}
