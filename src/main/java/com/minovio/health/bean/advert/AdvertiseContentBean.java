/*
 * Carries the display content of one advert: title, text, button label, author avatar and
 * nickname, time and a list of images. AdvertisementItem.getmContent produces it by parsing its
 * JSON content string.
 */
package com.minovio.health.bean.advert;

import java.util.List;

public class AdvertiseContentBean {
    private String avatarUrl;
    private String btnText;
    private List<SimpleImageBean> image;
    private String nickNme;
    private String text;
    private String time;
    private String title;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBtnText() {
        return btnText;
    }

    public List<SimpleImageBean> getImage() {
        return image;
    }

    public String getNickNme() {
        return nickNme;
    }

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
