/*
 * Pairs a title with a url in two public string fields, with no checks.
 */
package com.minovio.health.bean;

public class UrlBean {
public String title;
public String url;
}
