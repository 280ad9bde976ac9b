package pullmessage;

import app.xmpp.ResponseHandler;

/**
 * Takes the history page out of a parsed messagelist result: the JSON text of its messagesJson
 * element (a PullMessageResult), or null when the result has none.
 */
public class PullMessageParser {
    private String json;

    public void parse(ResponseHandler.MessageResult result) {
        ResponseHandler.MessageResult messages = result.getChild("messagesJson");
        json = messages == null ? null : messages.getText();
    }

    public String getJson() {
        return json;
    }
}
