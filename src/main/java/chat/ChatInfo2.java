package chat;

/**
 * A received chat message reduced to what the notification needs: the chat kind ("1" single
 * chat), the peer or room id (targetId), the sender's name and the message text.
 */
public class ChatInfo2 {
    public String chatType;
    public String targetId;
    public String senderName;
    public String name;
    public String content;
}
