/*
 * One image entry in advert content, with address, sort key and attachment id.
 */
package com.minovio.health.bean.advert;

public class SimpleImageBean {
    public String webAddr;
    public String sort;
    public String attachmentId;
}
