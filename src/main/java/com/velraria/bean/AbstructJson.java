package com.velraria.bean;

import java.io.Serializable;

/**
 * The bare answer envelope whose data is a plain string (an HTML text, an id...). Parsed with Gson.
 */
public class AbstructJson implements Serializable {

    private String status;
    private String msg;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

}
