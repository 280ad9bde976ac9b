package com.minovio.order.bean;

import java.io.Serializable;

/**
 * One price of a service's price list: the price and its description (the term in days, e.g.
 * "36500" for the fetal-heart device bought outright).
 */
public class OrderPriceBean implements Serializable {
    public String id;
    public String price;
    public String description;
}
