/*
 * Result wrapper whose payload is a single string, alongside the fields inherited from
 * BaseResultInfo.
 */
package com.minovio.health.bean;

public class StringResultInfo extends BaseResultInfo {
    public String data;
}
