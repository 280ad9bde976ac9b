/*
 * A plain holder for a hospital's name and id, used through direct field access.
 */
package com.minovio.health.protocol.model;

public class ChooseHosForOrder2Bean {

    public String hospitalName;// 制单医院
    public String hospitalId;// 制单医院id
}
