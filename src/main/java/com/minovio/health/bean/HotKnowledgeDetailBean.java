/*
 * Holds a message, a status kept as text, and a nested KnowledgeData record whose collected flag
 * defaults to false.
 */
package com.minovio.health.bean;

public class HotKnowledgeDetailBean {

    public String msg;
    public String status;
    public KnowledgeData data;

    public class KnowledgeData{
        public String subject;
        public String logo;
        public String digest;
        public boolean collected;
        public String content;
    }
}
