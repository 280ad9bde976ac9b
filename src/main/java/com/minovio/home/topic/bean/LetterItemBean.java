package com.minovio.home.topic.bean;

import java.io.Serializable;

/**
 * One of the user's published or replied letters (posts); postId opens and deletes it. Parsed
 * with Gson from the list answer's data; the row shows the subject, the posting date, the number
 * of comments and, for a reply, the poster.
 */
public class LetterItemBean implements Serializable {
    public String postId;
    public String subject;
    public String posterName;
    public String postingDate;
    public int commentCount;
}
