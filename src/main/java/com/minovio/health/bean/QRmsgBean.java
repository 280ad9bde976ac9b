/*
 * Holds a type tag and a message, both plain unvalidated strings.
 */
package com.minovio.health.bean;

public class QRmsgBean {

    /**
     * type : circle
     * msg : 121239281
     */

    public String type;
    public String msg;
}
