package com.minovio.circle.circleDateBean;

/**
 * 社区 Adapter数据分类
 */
public enum CircleTypeState {
    TYPE_STATE_HEADER(1),//部落里面的头部
    TYPE_STATE_SUB(2),//标题
    TYPE_STATE_CONTENT(3),//内容
    TYPE_STATE_ADVERT(4),//相关部落的上面的广告
    TYPE_STATE_EXITE(5),//问答头部的主题

    //	问答 子主题 相关部落
    TYPE_STATE_CIRCLE_HEADER(6),

    TYPE_STATE_HOT_LETTER(7);//热帖

    private int nCode;

    private CircleTypeState(int _nCode) {
        this.nCode = _nCode;
    }

    /**
     * Returns the numeric code rather than the constant name, so string output is "1" to "7".
     */
    @Override
    public String toString() {
        return String.valueOf(this.nCode);
    }

    public int getnCode() {
        return nCode;
    }

}
