/*
 * Wraps a single total amount, kept as a string.
 */
package com.minovio.health.bean;

public class OrderPrice {
    private String amtSum;

    public String getAmtSum() {
        return amtSum;
    }

    public void setAmtSum(String amtSum) {
        this.amtSum = amtSum;
    }
}
