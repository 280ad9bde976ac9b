package com.minovio.home.topic.bean;

import java.io.Serializable;

/**
 * One of the user's published or replied letters (posts); postId opens and deletes it. Parsed
 * with Gson from the list answer's data.
 */
public class LetterItemBean implements Serializable {
    public String postId;
}
