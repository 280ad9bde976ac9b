/*
 * Holds a consultation count as an int and its price as a float.
 */
package com.minovio.health.bean;

public class MonitoringConsultBean {
    /**
     * times : 0
     * price : 0
     */

    public int times;
    public float price;
}
