/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A single or group conversation kept in the process. Messages are held oldest first; a message
 * made by createSendMessage is stored at once, with status created.
 */
public class Conversation {
    private final ConversationType type;
    private final String targetId;
    private final Object targetInfo;
    final List<Message> messages = new ArrayList<>();
    int unreadCount;

    Conversation(ConversationType type, String targetId, Object targetInfo) {
        this.type = type;
        this.targetId = targetId;
        this.targetInfo = targetInfo;
    }

    public static Conversation createSingleConversation(String userName) {
        return LocalIm.singleConversation(userName, true);
    }

    public static Conversation createGroupConversation(long groupId) {
        return LocalIm.groupConversation(groupId, true);
    }

    public ConversationType getType() {
        return type;
    }

    /** The id is the conversation's type and target, e.g. "single_alice" or "group_42". */
    public String getId() {
        return type.name() + "_" + targetId;
    }

    String getTargetId() {
        return targetId;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    /** A user's nickname (or user name), or a group's id. */
    public String getTitle() {
        if (targetInfo instanceof UserInfo) {
            UserInfo user = (UserInfo) targetInfo;
            return user.getNickname() != null && !user.getNickname().isEmpty() ? user.getNickname() : user.getUserName();
        }
        return targetId;
    }

    public Message createSendMessage(MessageContent content) {
        synchronized (LocalIm.class) {
            Message message = new Message(LocalIm.nextMessageId(), this, content, MessageDirect.send,
                    LocalIm.myInfoOrStranger(), MessageStatus.created);
            messages.add(message);
            return message;
        }
    }

    /** Up to limit messages, newest first, skipping the offset newest ones. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        synchronized (LocalIm.class) {
            List<Message> result = new ArrayList<>();
            for (int i = messages.size() - 1 - offset; i >= 0 && result.size() < limit; i--) {
                result.add(messages.get(i));
            }
            return result;
        }
    }

    public Message getMessage(int messageId) {
        synchronized (LocalIm.class) {
            for (Message message : messages) {
                if (message.getId() == messageId) {
                    return message;
                }
            }
            return null;
        }
    }

    public boolean deleteMessage(int messageId) {
        synchronized (LocalIm.class) {
            Message message = getMessage(messageId);
            return message != null && messages.remove(message);
        }
    }

    /** A sent message is taken back from the conversation; anything else cannot be retracted. */
    public void retractMessage(Message message, BasicCallback callback) {
        synchronized (LocalIm.class) {
            if (message.getStatus() == MessageStatus.send_success && messages.remove(message)) {
                LocalIm.succeed(callback);
            } else {
                LocalIm.fail(callback, LocalIm.CODE_NOT_FOUND, "message was not sent");
            }
        }
    }

    public int getUnReadMsgCnt() {
        return unreadCount;
    }

    public boolean resetUnreadCount() {
        unreadCount = 0;
        return true;
    }
}
