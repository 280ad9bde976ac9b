/*
 * Collects what a share action needs: a title, links, site, text, image and target platform. Every
 * setter except setImageUrl returns this so calls can be chained; setImageUrl returns void and so
 * has to end a chain.
 */
package com.minovio.health.protocol.model;

public class ShareContent {
    /*
     * "title"//分享标题 "titleUrl"//分享超链接 "imageUrl"//分享图片 "site"//分享发起站点名称
     * "siteUrl"//分享超链接 "text"//分享文本内容
     */
    public String shareTitle;
    /**
     * titleUrl, siteUrl and url are three separate fields, and nothing here keeps them equal.
     */
    public String titleUrl;
    public String site;
    public String siteUrl;
    public String text;
    public String imageUrl;
    public String platformName;
    public String url;

    public String getImageUrl() {
		return imageUrl;
	}

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ShareContent setPlatformName(String platformName) {
        this.platformName = platformName;
        return this;
    }

    public ShareContent setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public ShareContent setSite(String site) {
        this.site = site;
        return this;
    }

    public ShareContent setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
        return this;
    }

    public ShareContent setText(String text) {
        this.text = text;
        return this;
    }

    public ShareContent setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
        return this;
    }

    public ShareContent setUrl(String url) {
        this.url = url;
        return this;
    }
}
