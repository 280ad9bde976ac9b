/*
 * Key/value string pair with an empty constructor and one that sets both fields.
 */
package com.minovio.telberex.model;

public class SimpKeyValueBean {
    public String key;
    public String value;

    public SimpKeyValueBean(){}

    public SimpKeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
