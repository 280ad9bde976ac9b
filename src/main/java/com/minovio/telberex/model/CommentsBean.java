/*
 * One comment with every field as a string. The comment row delegate parses score to a float for
 * its rating bar.
 */
package com.minovio.telberex.model;

public class CommentsBean {

    public String commenterAvatarUrl;
    public String commenterLevelName;
    public String commenterName;
    public String commenterNickName;
    public String content;
    public String createTime;
    public String id;
    public String score;

}
