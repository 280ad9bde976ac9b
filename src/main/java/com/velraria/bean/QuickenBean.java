package com.velraria.bean;

/**
 * 节点的时间
 */
public class QuickenBean {
    /**
     * Kept as long so timestamps past int range fit.
     */
    public long time;//胎动时间戳
}
