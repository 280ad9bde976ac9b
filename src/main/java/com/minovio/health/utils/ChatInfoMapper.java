package com.minovio.health.utils;

import android.text.TextUtils;

import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.PullMessageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a page of pulled (offline) chat messages into the chat list's items, in the page's
 * order: content type 0 text, 1 picture, 2 video, 3 voice (its length in messageSize); a message
 * whose sender is the given user name (any case) is the user's own and sits on the right.
 */
public class ChatInfoMapper {

    public static List<ChatInfo> toChatInfosIgnoreCase(String myUserName, List<PullMessageResult.ResultsData> results) {
        List<ChatInfo> list = new ArrayList<>();
        if (results == null) {
            return list;
        }
        for (PullMessageResult.ResultsData data : results) {
            if (data != null) {
                list.add(toChatInfo(myUserName, data));
            }
        }
        return list;
    }

    public static List<ChatInfo> toChatInfos(String myUserName, List<PullMessageResult.ResultsData> results) {
        return toChatInfosIgnoreCase(myUserName, results);
    }

    public static ChatInfo toChatInfo(String myUserName, PullMessageResult.ResultsData data) {
        ChatInfo info = new ChatInfo();
        switch (data.getContentType()) {
            case 1:
                info.setType(ChatInfo.ChatType.Image);
                break;
            case 2:
                info.setType(ChatInfo.ChatType.Video);
                break;
            case 3:
                info.setType(ChatInfo.ChatType.Sound);
                info.soundType = true;
                info.setSoundSize(data.getMessageSize());
                break;
            default:
                info.setType(ChatInfo.ChatType.Message);
                break;
        }
        boolean mine = !TextUtils.isEmpty(myUserName) && myUserName.equalsIgnoreCase(data.getSender());
        info.setDirection(mine ? ChatInfo.Direction.Right : ChatInfo.Direction.Left);
        info.setMessageInfo(data.getMessageInfo());
        info.setHeadIconUrl(data.getHeadIconUrl());
        info.setUsername(data.getUsername());
        info.setTime(String.valueOf(data.getSendDate()));
        info.msgId = data.getMessageId();
        info.sender = data.getSender();
        info.userId = data.userId;
        return info;
    }
}
