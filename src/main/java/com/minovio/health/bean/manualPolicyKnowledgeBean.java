package com.minovio.health.bean;

/**
 * One item of the maternity handbook's policy, knowledge or record tabs. readed "0" marks it
 * unread; flag "0" marks an item that opens a sub list. Parsed with Gson from a JSON array.
 */
public class manualPolicyKnowledgeBean {

    private String id;
    private String parentId;
    private String type;
    private String createDate;
    private String title;
    private String readed;
    private String content;
    private String flag;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getTitle() {
        return title;
    }

    public String getReaded() {
        return readed;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public manualPolicyKnowledgeBean(String id, String parentId, String type, String createDate, String title,
            String readed, String content, String flag) {
        this.id = id;
        this.parentId = parentId;
        this.type = type;
        this.createDate = createDate;
        this.title = title;
        this.readed = readed;
        this.content = content;
        this.flag = flag;
    }

}
