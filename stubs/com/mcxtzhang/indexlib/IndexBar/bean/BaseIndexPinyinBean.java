// Stands in for IndexBar (com.mcxtzhang.indexlib), which no registry serves: an item indexed by the pinyin
// of its target text.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the item is indexed by pinyin; one that is not keeps the tag it was given and stays on top. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the pinyin is made from. */
    public abstract String getTarget();
}
