package com.minovio.health.bean;

import java.io.Serializable;

/**
 * One knowledge article or life-service entry: title and summary with a logo, or a named service
 * opened at url. A row named "more" is the list's trailing "more" entry.
 */
public class KnowledgeWikeItemBean implements Serializable {

    private String id;
    private String name;
    private String title;
    private String summary;
    private String logo;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

}
