package com.minovio.home.topic.bean;

import java.io.Serializable;

/**
 * One of the user's questions (or answers) in the "my questions" lists; questionId opens and
 * deletes it, the row shows the question's subject, the answer's content, the answers' count and
 * the date. Parsed with Gson from the list answer's data.
 */
public class MineQuestionListBean implements Serializable {
    public String questionId;
    public String subject;
    public String content;
    public String answerCount;
    public String createDate;
}
