/*
 * Same success check as BaseResult, but without a code field; a null status gives false.
 */
package com.minovio.health.bean;

public class BaseResult2<T> {
    public String msg;
    public String status;
    public T data;

    public boolean isResponseOk() {
        return "200".equals(status) || "1".equals(status);
    }
}
