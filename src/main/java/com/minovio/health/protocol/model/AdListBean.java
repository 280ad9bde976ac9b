/*
 * Holds an advertisement list response: status, message, a totals string and a list of ads, each
 * with a link defaulting to empty; the list itself starts null.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class AdListBean {

    public String msg;
    public String status;
    public String totals;
    public List<ADData> data;

    public static class ADData {

        public String photo;
        public String link = "";
        public String createDate;

    }
}
