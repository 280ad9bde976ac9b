/*
 * Read-only holder of one post's id and title, with getters and no setters.
 */
package com.minovio.circle.circleDateBean;

public class CircleTopLetterBean {

    /** postId	string 问题ID
     postSubject	string 问题标题*/
    private String postId;

    private String postSubject;

    public String getPostId() {
        return postId;
    }

    public String getPostSubject() {
        return postSubject;
    }

}
