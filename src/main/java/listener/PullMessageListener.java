package listener;

import com.minovio.health.protocol.model.PullGroupMemberResult1;

import java.util.ArrayList;

import app.xmpp.ResponseHandler;

/**
 * Chat screens' side of the history and group-member pulls: the parsed message history, or the
 * group members, for the element and namespace asked for.
 */
public interface PullMessageListener {

    void onPullMessageResult(String element, String namespace, ResponseHandler.MessageResult result);

    void onPullMessageResult2(String element, String namespace, ArrayList<PullGroupMemberResult1> result);
}
