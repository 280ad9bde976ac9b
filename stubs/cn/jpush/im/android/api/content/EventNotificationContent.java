/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.ArrayList;
import java.util.List;

public class EventNotificationContent extends MessageContent {

    public enum EventNotificationType {
        group_member_added
    }

    private final EventNotificationType eventNotificationType;
    private final List<String> userNames;

    public EventNotificationContent(EventNotificationType eventNotificationType, List<String> userNames) {
        this.eventNotificationType = eventNotificationType;
        this.userNames = new ArrayList<>(userNames);
    }

    public EventNotificationType getEventNotificationType() {
        return eventNotificationType;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }
}
