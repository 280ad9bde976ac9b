/*
 * Holds one user question: its id, subject, date, asker details and a list of attached images.
 */
package com.minovio.health.protocol.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the images list and its UserQuestionItemImageBean elements must also serialize
 * for the whole object to be written.
 */
public class UserQuestionItemBean implements Serializable{

    public String createDate;
    public List<UserQuestionItemImageBean> images;
    public String questionId;
    public String askerName;
    public String askerLevelName;
    public String subject;
    public String gestationalAge;
    public String askerId;
    public String askerNickName;
    public String zhuanjiaInteractId;
}
