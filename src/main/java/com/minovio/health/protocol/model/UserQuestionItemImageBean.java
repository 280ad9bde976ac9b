/*
 * Holds one image's url and name for a user question.
 */
package com.minovio.health.protocol.model;

import java.io.Serializable;

public class UserQuestionItemImageBean implements Serializable{

    public String imageUrl;
    public String imageName;
}
