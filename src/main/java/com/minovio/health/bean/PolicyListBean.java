/*
 * Holds a response list of policy entries. Each has a title, content, type and parent link, an int
 * read marker and an int validity flag.
 */
package com.minovio.health.bean;

import java.util.List;

public class PolicyListBean extends BaseResultInfo {
    public List<PolicyData> data;

    public class PolicyData {
        public String id;
        public String title;
        public int readed;
        public String createDate;
        public String type;
        public String parentId;
        public String content;
        public int flag;//是否有效 1-有效; 0-无效
    }
}
