/*
 * Holds one page of milestone content: paging counters and a list of entries, each with a title,
 * content and logo.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class BabyMilestoneBean {

    public int bottomPageNo;
    public int currentResult;
    public int nextPageNo;
    public int previousPageNo;
    public int totalPages;
    public List<ContentData> list;

    public static class ContentData {
        public String content;
        public String title;
        public String logo;
    }
}
