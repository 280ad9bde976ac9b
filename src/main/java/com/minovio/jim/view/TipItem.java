package com.minovio.jim.view;

/**
 * One entry of a {@link TipView}: its title.
 */
public class TipItem {
    private String title;

    public TipItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
