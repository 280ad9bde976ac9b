/*
 * Describes the steps that give each pinyin bean an index tag, sort the beans and gather the
 * distinct tags. Every step returns the processor, so calls can be chained.
 */
package index;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 用于设置每个实体的索引标签，一般是A-Z或者#。
 */
public interface IndexProcessor {

    IndexProcessor assignTags(List<? extends BaseIndexPinyinBean> sourceDatas);

    IndexProcessor sortList(List<? extends BaseIndexPinyinBean> sourceDatas);

    IndexProcessor collectTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> finalTags);

    IndexProcessor fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas);
}
