/*
 * Response wrapper that adds a single string payload to the inherited result fields.
 */
package com.minovio.health.bean;

public class CreatConsultRoom extends BaseResultInfo {
    public String data;//roomId
}
