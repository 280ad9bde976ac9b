/*
 * Serializable holder for one picture: id, url, key and path are public fields, while the name and
 * File are reached through getters and setters.
 */
package com.velraria.bean;

import java.io.File;
import java.io.Serializable;

public class WeightPicBean implements Serializable{
    public String imageId;
    public String url;
    public String key;
    private String imgName;
    /**
     * java.io.File is Serializable, so the bean still serializes with a file set.
     */
    private File imgFile;
    public String path;


    public File getImgFile() {
        return imgFile;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * Sets only path; every other field starts null.
     */
    public WeightPicBean(String path){
        this.path = path;
    }
    public WeightPicBean(){

    }
}
