package com.minovio.health.utils;

import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.PullMessageResult;

import java.util.List;

/** Pulled chat messages as chat list items (see ChatInfoMapper). */
public class ChatMessageUtil {
    public static List<ChatInfo> buildChatInfos(String myUserName, List<PullMessageResult.ResultsData> results) {
        return ChatInfoMapper.toChatInfosIgnoreCase(myUserName, results);
    }

    public static List<ChatInfo> buildChatList(String myUserName, List<PullMessageResult.ResultsData> results) {
        return ChatInfoMapper.toChatInfosIgnoreCase(myUserName, results);
    }
}
