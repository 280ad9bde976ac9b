/*
 * Describes one region node, its parent ids and whether it has children.
 */
package com.minovio.health.bean;

public class MyArea {
    public String regionId;
    public String parentId;
    public String regionName;
    public String parentIds;
    public boolean hasChild;
}
