/*
 * Region entry for an index-bar list. It extends the library's pinyin bean and gives regionName as
 * the text to index. A top flag switches off both pinyin conversion and the suspension header for
 * that entry.
 */
package com.minovio.health.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class AreasBean extends BaseIndexPinyinBean {
    public int levelIndex;
    public String parentId;
    public String parentIds;
    public String regionId;
    public String regionName;
    public boolean hasChild;

    private boolean isTop;

    public AreasBean() {
    }

    public AreasBean(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public String getTarget() {
        return regionName;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so calls chain, e.g. new AreasBean(name).setTop(true) builds a top entry in one
     * expression.
     */
    public AreasBean setTop(boolean top) {
        isTop = top;
        return this;
    }
}
