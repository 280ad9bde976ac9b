/*
 * Plain record of a baby's details, all strings; every field but gender starts as an empty string,
 * so gender alone may be null.
 */
package com.minovio.health.protocol.model;

public class BabyRecord {
    public String bronState = "";
    public String birthday = "";
    public String healthState = "";
    public String height = "";
    public String weight = "";
    public String childName = "";
    public String bron = "";
    public String gender;
    public String createDate = "";
    public String photoUrl = "";
    public String pregnancyDays = "";
    public String pregnancyWeeks = "";
    public String shareNote = "";
}
