/*
 * Plain holder of five float values with no behavior; nothing in the class ties them together.
 */
package com.minovio.health.bean;

public class AreaObj {
    public float top;
    public float bot;
    public float topValue;
    public float botValue;
    public float minValue;
}
