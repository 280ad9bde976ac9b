/*
 * Chart point holding a label string, a double value and an int padding. It has a no-argument
 * constructor and one that sets all three.
 */
package com.minovio.health.bean;

public class ChartBean {
    public ChartBean() {

    }

    private String dataformate;

    private double num;

    /**
     * The data parameter fills dataformate; arguments go in the order label, value, padding.
     */
    public ChartBean(String data, double num, int padding) {
        this.dataformate = data;
        this.num = num;
        this.padding = padding;
    }

    public String getDataformate() {
        return dataformate;
    }

    public void setDataformate(String dataformate) {
        this.dataformate = dataformate;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    private int padding;

}
