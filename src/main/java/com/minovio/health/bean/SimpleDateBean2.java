/*
 * Holds four independent boolean flags, each false until set.
 */
package com.minovio.health.bean;

public class SimpleDateBean2 {
    public boolean motherCourse;
    public boolean freeClinic;
    public boolean lifeGuide;
    public boolean sns;
}
