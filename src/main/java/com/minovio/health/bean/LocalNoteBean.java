package com.minovio.health.bean;

/**
 * A recording or video found in the local notes folder: its file name and absolute path.
 */
public class LocalNoteBean {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
