package com.minovio.home.topic.bean;

import java.io.Serializable;

/**
 * One of the user's questions (or answers) in the "my questions" lists; questionId opens and
 * deletes it. Parsed with Gson from the list answer's data.
 */
public class MineQuestionListBean implements Serializable {
    public String questionId;
}
