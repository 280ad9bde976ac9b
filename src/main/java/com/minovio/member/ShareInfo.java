/*
 * Holds a share's title, content text, link and image link as public mutable fields, all set by
 * one constructor.
 */
package com.minovio.member;

public class ShareInfo {
    public String imageUrl;
    public String url;
    public String content;
    public String title;

    public ShareInfo(String title, String content, String url, String imageUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
