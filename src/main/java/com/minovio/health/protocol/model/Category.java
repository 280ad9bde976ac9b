/*
 * Plain id and name pair for a category.
 */
package com.minovio.health.protocol.model;

public class Category {
    public String id;
    public String name;
}
