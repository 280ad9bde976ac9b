package xml;

/**
 * Target that the XMPP elements (app.xmpp.element, smack.xmlreader.IQElement) write themselves
 * into. The app sends its stanzas through Smack, so no element writes anything here yet.
 */
public class XmlBuilder {
}
