package com.velraria.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of feeding records (pages of 10); list holds the rows.
 */
public class FeedBean implements Serializable {
    private List<FeedDetailBean> list;

    public List<FeedDetailBean> getList() {
        return list;
    }
}
