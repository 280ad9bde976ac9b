package com.minovio.health.mInterface;

/**
 * 字符串-整型双参数回调接口
 */
public interface StringIntListener {

    /**
     * 文本项回调方法（携带位置参数）
     *
     * @param text 被处理的字符串内容
     * @param lisId 位置或类型标识符
     */
    void onTextSelected(String text, int lisId);
}
