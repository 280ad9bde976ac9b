/*
 * Holds a page of chat rooms for a user: paging counts, the userId filter and the room items. Each
 * room carries sizes, a favourite flag and a notice, plus a logo string and a LogoObj with web
 * address, thumbnail URL and attachment id.
 */
package com.minovio.health.protocol.model;

import java.util.List;

/**
 * 群聊列表
 */

public class ChatRoomResultInfoBean extends ResultInfo {

    public ChatRoomData data;

    public static class ChatRoomData {

        public int pageSize;
        public int pageNo;
        public int currentResult;
        public int totalResults;
        public int totalPages;
        public WhereParameters whereParameters;
        public List<ChatRoomItem> list;
    }

    public static class WhereParameters {
        public String userId;
    }

    public static class ChatRoomItem {
        public String roomId;

        public String roomSize;

        public String memberSize;

        /**
         * Kept as the string "0" or "1", not as a boolean.
         */
        public String isFavorited;//0 没收藏  1收藏

        public String logo;

        public LogoObj logoObj;

        public String name;

        public String notice;

        /**
         * Boolean that starts false; nothing in this class sets it.
         */
        public boolean smallRedDot = false;

    }

    public static class LogoObj {
        public String webAddr;

        public String miniImageUrl;
        public String attachmentId;

    }

}
