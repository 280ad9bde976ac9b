/*
 * Response wrapper whose only addition is one string payload holding the declaration text.
 */
package com.minovio.health.bean;

public class DeclareBean extends BaseResultInfo {
    public String data;//声明
}
