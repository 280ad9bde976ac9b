package com.minovio.jim;

/**
 * Body of a custom JMessage text: {"type":"text","content":...} or {"type":"image","miniUrl":...,"url":...},
 * written and read with Gson.
 */
public class CustomMsgBean {

    private String type;
    private String content;
    private String miniUrl;
    private String url;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public String getUrl() {
        return url;
    }

    public CustomMsgBean(String content) {
        this.type = "text";
        this.content = content;
    }

    public CustomMsgBean(String miniUrl, String url) {
        this.type = "image";
        this.miniUrl = miniUrl;
        this.url = url;
    }

}
