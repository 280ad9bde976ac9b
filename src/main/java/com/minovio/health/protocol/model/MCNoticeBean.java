/*
 * Extends ResultInfo with a public list of notices, each holding an id, subject, creator, dates, a
 * state string and a boolean read flag.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class MCNoticeBean extends ResultInfo{

   public List<MCNoticeData> data;

    public static class MCNoticeData {

        public String noticeId;
        public String subject;
        public String createUserName;
        public String createDate;
        public String noticeState;
        public String noticeDate;
        public boolean readState;
    }


}
