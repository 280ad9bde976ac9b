/*
 * Extends BaseResultInfo with a list of entries, each pairing ids, a read state and a date with a
 * nested MarcksTag.
 */
package com.minovio.health.bean;

import java.util.List;

public class MarcksResult extends BaseResultInfo {
    public List<MarcksBean> data;
    public class MarcksBean{
        public String id;
        public String tagId;
        public String motherId;
        public String readStat;
        public String createDate;
        public MarcksTag motherTag;
    }
    public class MarcksTag{
        public String id;
        public String tagName;
        public String categoryId;
        public String formatCode;
        /**
         * An int that defaults to 0 when not set, unlike the surrounding string fields.
         */
        public int deleted;
        public String createDate;
    }
}
