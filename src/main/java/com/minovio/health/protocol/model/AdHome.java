/*
 * Holds one advertisement response: status and message strings, a totals string and a single ad.
 * data starts as an empty ADData whose link defaults to an empty string.
 */
package com.minovio.health.protocol.model;

public class AdHome {

    public ADData data = new ADData();
    public String msg;
    public String status;
    public String totals;

    public static class ADData {

        public String photo;
        public String link = "";
        public String createDate;

    }
}
