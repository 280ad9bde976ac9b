/*
 * A plain record of one project item with id, parentId, level fields and sort type; code is an
 * untyped Object.
 */
package com.minovio.health.protocol.model;

public class DoctorsAdviceChooseProjectItem {
    public String attachment ;
    public Object code;
    public String formatCode ;
    public String id ;
    public int levelIndex ;
    public String levelSeq ;
    public String logo ;
    public String name ;
    public String parentId ;
    public int sortType ;
}
