/*
 * Builds an alphabetical index from pinyin. fillPinyin stores each bean's uppercase pinyin, and
 * assignTags takes its first letter as the tag or uses "#" instead. sortList runs both and then
 * sorts with "#" last, and collectTags gathers the distinct tags in list order. Beans whose
 * isNeedToPinyin is false are left unchanged by every step.
 */
package index;

import android.text.TextUtils;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pinyin.PinyinUtils;

/**
 * Desc: 实现索引接口
 */
public class PinyinIndexProcessor implements IndexProcessor {

    @Override
    public IndexProcessor assignTags(List<? extends BaseIndexPinyinBean> sourceDatas) {

        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        final int size = sourceDatas.size();
        for (int i = 0; i < size; i++) {
            BaseIndexPinyinBean indexPinyinBean = sourceDatas.get(i);
            if (indexPinyinBean.isNeedToPinyin()) {
                String pinyin = indexPinyinBean.getBaseIndexPinyin();
                if (TextUtils.isEmpty(pinyin)) {
                    indexPinyinBean.setBaseIndexTag("#");
                    continue;
                }
                // For example, pinyin "ZHANG" gives tag "Z". The check below only accepts
                // uppercase letters, which works because fillPinyin uppercases everything.
                String tagString = pinyin.toString().substring(0, 1);
                if (!tagString.matches("[A-Z]")) {
                    indexPinyinBean.setBaseIndexTag("#");
                    continue;
                }
                indexPinyinBean.setBaseIndexTag(tagString);
            }
        }

        return this;
    }

    @Override
    public IndexProcessor sortList(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        // The comparator needs pinyin and tags to be filled first, so these two calls must come
        // before the sort.
        fillPinyin(sourceDatas);
        assignTags(sourceDatas);
        //自定义排序，"#" 排在最后
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {

            @Override
            public int compare(BaseIndexPinyinBean lhs, BaseIndexPinyinBean rhs) {
                // Beans that skip pinyin compare as equal to anything, so the stable sort leaves
                // them where the merge places them.
                if (!lhs.isNeedToPinyin())
                    return 0;
                if (!rhs.isNeedToPinyin()) {
                    return 0;
                }

                // For example, tags "#" and "A" return 1, which pushes the "#" bean after the "A"
                // bean.
                if (lhs.getBaseIndexTag().equals("#") && !rhs.getBaseIndexTag().equals("#"))
                    return 1;
                else if (rhs.getBaseIndexTag().equals("#") && !lhs.getBaseIndexTag().equals("#")) {
                    return -1;
                } else {
                    // The full pinyin strings are compared, so "LI" sorts before "LIU" and ties
                    // within one letter fall back to this order.
                    return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
                }
            }
        });


        return this;
    }

    @Override
    public IndexProcessor collectTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> finalTags) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        final int size = sourceDatas.size();
        for (int i = 0; i < size; i++) {
            String tag = sourceDatas.get(i).getBaseIndexTag();
            // A linear contains check keeps the first-seen order. After sortList, that order is
            // alphabetical with "#" last, and duplicates are skipped.
            if (!finalTags.contains(tag)) {
                finalTags.add(tag);
            }
        }
        return this;
    }

    @Override
    public IndexProcessor fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        final int size = sourceDatas.size();
        for (int i = 0; i < size; i++) {
            BaseIndexPinyinBean pinyinBean = sourceDatas.get(i);
            StringBuilder pySb = new StringBuilder();
            if (pinyinBean.isNeedToPinyin()) {
                String target = pinyinBean.getTarget();
                // The target must be non-null. Each character's PinyinUtils result is uppercased
                // and appended in turn, so a two-character name yields both syllables joined with
                // no separator.
                for (int j = 0; j < target.length(); j++) {
                    //返回单个字符的拼音
                    String pinyin = PinyinUtils.toPinyin(target.charAt(j));
                    pySb.append(pinyin.toUpperCase());
                }
                pinyinBean.setBaseIndexPinyin(pySb.toString());
            }

        }
        return this;
    }
}
