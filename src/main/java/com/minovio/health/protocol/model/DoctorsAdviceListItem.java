/*
 * A plain record of one advice entry: every string field starts as empty text rather than null.
 * imagesList starts null and sits beside the images string.
 */
package com.minovio.health.protocol.model;

import java.util.List;

public class DoctorsAdviceListItem {
    public List<ImageForServerBean> imagesList ;
    public String str2 ="";
    public String str1 ="";
    public String onWeek ="";
    public String categoryId ="";
    public String hospitalId ="";
    public String alarmTime ="";
    public String id ="";
    public String categoryName ="";
    public String alarmDate ="";
    public String descContent ="";
    public String userId ="";
    public String hospitalName ="";
    public String images ="";
}
