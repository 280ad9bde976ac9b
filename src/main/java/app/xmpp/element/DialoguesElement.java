/*
 * Reads a dialogue-list IQ result: parseChild takes the xmlns attribute, which defaults to empty,
 * and the raw text of the dialoguesJson child, which getDialoguesJson returns without parsing it.
 */
package app.xmpp.element;

import com.minovio.health.smack.xmlreader.IQElement;

import app.xmpp.ResponseHandler;
import xml.XmlBuilder;

public class DialoguesElement extends IQElement {
    private String xmlns;
    private String dialoguesJson;// 会话列表内容

    @Override
    protected void parseChild(ResponseHandler.MessageResult parser) {
        xmlns = parser.getAttribute("xmlns", "");
        dialoguesJson = parser.getChild("dialoguesJson").getText();

    }

    public String getDialoguesJson() {
        return dialoguesJson;
    }

    @Override
    protected void writeExtras(XmlBuilder builder) {
        throw null;
    }

}
