/*
 * Holds one add-on option with id, type, price and times, each kept as a string.
 */
package com.minovio.health.bean;

public class MonitoringAddtionalBean {

    /**
     * id : 1
     * price : 0.0
     * times : 0
     */

    public String type;
    public String id;
    public String price;
    public String times;

    public MonitoringAddtionalBean(String id, String type, String price, String times){
        this.id = id;
        this.type = type;
        this.price = price;
        this.times = times;
    }

    /**
     * Leaves times null, so code that reads times must handle an option built through this
     * constructor.
     */
    public MonitoringAddtionalBean(String id, String type, String price) {
        this.id = id;
        this.type = type;
        this.price = price;
    }
}
