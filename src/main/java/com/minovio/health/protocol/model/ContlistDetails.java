/*
 * A plain record of an item's summary, title, content and time; str1 and str2 are untyped Objects.
 */
package com.minovio.health.protocol.model;

public class ContlistDetails {

    public String summary;// 简介
    public String createTime;// 创建时间
    public String id;// id
    public Object str1;
    public Object str2;
    public String title;// 标题
    public String content;// 内容

}
