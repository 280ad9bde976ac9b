/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import java.util.List;

/** Messages that arrived while the user was offline, one batch per conversation. */
public class OfflineMessageEvent {
    private final Conversation conversation;
    private final List<Message> offlineMessageList;

    public OfflineMessageEvent(Conversation conversation, List<Message> offlineMessageList) {
        this.conversation = conversation;
        this.offlineMessageList = offlineMessageList;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public List<Message> getOfflineMessageList() {
        return offlineMessageList;
    }
}
