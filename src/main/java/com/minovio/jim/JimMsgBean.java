/*
 * Holds one message record as public fields, with its body kept as a JSON string. getMsgBody
 * parses that string with the application's shared Gson on every call, so each call yields a new
 * MsgBody.
 */
package com.minovio.jim;

import com.minovio.health.MinoVioApplication;

public class JimMsgBean {

    public String fromAppkey;
    public String msgid;
    public String msgType;
    public String msgLevel;
    public String suiMtime;
    public String targetId;
    public String targetName;
    public String fromName;
    public String fromId;
    public String version;
    public long createTime;
    public long msgCtime;
    public String atList;
    public String targetType;
    private String msgBody;
    public String fromType;
    public String fromPlatform;

    public MsgBody getMsgBody() {
        return MinoVioApplication.getInstance().getGson().fromJson(msgBody, MsgBody.class);
    }

    /**
     * Fields of the parsed body. extras stays an untyped Object.
     */
    public class MsgBody {
        public boolean isFileUploaded;
        public String media_id;
        public long width;
        public long height;
        public long media_crc32;
        public long fsize;
        public Object extras;
        public String text;
    }
}
