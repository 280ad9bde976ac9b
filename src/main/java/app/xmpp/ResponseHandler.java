package app.xmpp;

import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns one XMPP stanza in XML text (a message, or the result IQ of a chat server query) into a
 * tree of {@link MessageResult}s that the elements of app.xmpp.element and MsgElement read.
 * Namespaces are not processed, so xmlns is an ordinary attribute.
 */
public class ResponseHandler {

    public MessageResult parse(String xml) {
        MessageResult root = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            List<MessageResult> open = new ArrayList<>();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    MessageResult node = new MessageResult(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (open.isEmpty()) {
                        root = node;
                    } else {
                        open.get(open.size() - 1).children.add(node);
                    }
                    open.add(node);
                } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                    open.get(open.size() - 1).text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    open.remove(open.size() - 1);
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e("ResponseHandler", "parse: " + e);
        }
        return root;
    }

    public MessageResult parseMessage(String xml) {
        return parse(xml);
    }

    public MessageResult handle(String xml) {
        return parse(xml);
    }

    /**
     * One element: its name, attributes, text and child elements.
     */
    public static class MessageResult {
        private final String elementName;
        private final Map<String, String> attributes = new LinkedHashMap<>();
        private final List<MessageResult> children = new ArrayList<>();
        private final StringBuilder text = new StringBuilder();

        MessageResult(String elementName) {
            this.elementName = elementName;
        }

        public String getElementName() {
            return elementName;
        }

        public String getAttribute(String name, String defaultValue) {
            String value = attributes.get(name);
            return value == null ? defaultValue : value;
        }

        /**
         * The first element named name below this one, at any depth (the sender's name and
         * avatar sit inside the userInfo extension of a message), or null.
         */
        public MessageResult getChild(String name) {
            for (MessageResult child : children) {
                if (child.elementName.equals(name)) {
                    return child;
                }
                MessageResult found = child.getChild(name);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        public String getText() {
            return text.toString();
        }
    }
}
