package com.minovio.health.utils;

import android.text.TextUtils;

import com.minovio.health.bean.ChatInfo;
import com.minovio.health.protocol.model.PullMessageResult;

import java.util.List;

/** Pulled inquiry messages as chat list items (see ChatInfoMapper). */
public class ApiConfig {
    /**
     * The user's own messages (sender userName) are on the right and show myNickName; headIcon,
     * when given, is the picture of the user's own messages.
     */
    public static List<ChatInfo> toChatInfoList(String myNickName, List<PullMessageResult.ResultsData> results,
                                                String headIcon, String userName) {
        List<ChatInfo> list = ChatInfoMapper.toChatInfosIgnoreCase(userName, results);
        for (ChatInfo info : list) {
            if (info.getDirection() == ChatInfo.Direction.Right) {
                info.setUsername(myNickName);
                if (!TextUtils.isEmpty(headIcon)) {
                    info.setHeadIconUrl(headIcon);
                }
            }
        }
        return list;
    }
}
