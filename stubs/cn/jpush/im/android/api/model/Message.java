/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of a conversation. Its id is local; its server id stays 0 until it is sent (or
 * received).
 */
public class Message {
    private final int id;
    private final Conversation conversation;
    private final MessageContent content;
    private final MessageDirect direct;
    private final UserInfo fromUser;
    private Long serverMessageId = 0L;
    private MessageStatus status;
    private long createTime;
    private int unreceiptCnt;
    private BasicCallback onSendCompleteCallback;
    private ProgressUpdateCallback onContentUploadProgressCallback;

    Message(int id, Conversation conversation, MessageContent content, MessageDirect direct, UserInfo fromUser,
            MessageStatus status) {
        this.id = id;
        this.conversation = conversation;
        this.content = content;
        this.direct = direct;
        this.fromUser = fromUser;
        this.status = status;
        this.createTime = System.currentTimeMillis();
    }

    public int getId() {
        return id;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageStatus getStatus() {
        return status;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public long getCreateTime() {
        return createTime;
    }

    public ConversationType getTargetType() {
        return conversation.getType();
    }

    /** The other user of a single conversation, or the GroupInfo of a group one. */
    public Object getTargetInfo() {
        return conversation.getTargetInfo();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public String getFromAppKey() {
        return fromUser.getAppKey();
    }

    public void setUnreceiptCnt(int unreceiptCnt) {
        this.unreceiptCnt = unreceiptCnt;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public boolean isSendCompleteCallbackExists() {
        return onSendCompleteCallback != null;
    }

    public void setOnContentUploadProgressCallback(ProgressUpdateCallback callback) {
        this.onContentUploadProgressCallback = callback;
    }

    public boolean isContentUploadProgressCallbackExists() {
        return onContentUploadProgressCallback != null;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("serverMessageId", serverMessageId);
            json.put("contentType", getContentType().name());
            json.put("direct", direct.name());
            json.put("status", status.name());
            json.put("createTime", createTime);
            json.put("targetType", getTargetType().name());
            json.put("targetId", conversation.getTargetId());
            json.put("fromUser", fromUser.getUserName());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    Conversation getConversation() {
        return conversation;
    }

    void setStatus(MessageStatus status) {
        this.status = status;
    }

    void setServerMessageId(long serverMessageId) {
        this.serverMessageId = serverMessageId;
    }

    void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }

    ProgressUpdateCallback getOnContentUploadProgressCallback() {
        return onContentUploadProgressCallback;
    }
}
