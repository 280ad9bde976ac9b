/*
 * A plain record of a selectable entry, with every field held as a string, including price and
 * isChecked.
 */
package com.minovio.health.protocol.model;

public class DataEntity {
    public String title;
    public String id;//id
    public String description;
    public String type;
    public String isChecked;
    public String price;
    public String renewPrice;
    public String ext1;
    public String ext2;
    public String hospitalId;
    public String note;

    /**
     * Sets only description and ext1; every other field stays null.
     */
    public DataEntity(String description,String ext1){
        this.description=description;
        this.ext1=ext1;

    }
}
