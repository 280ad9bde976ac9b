package com.minovio.health.bean;

public class TestPPExtBean {

    /**
     * userId : 5824030ee4b08c96a6fb0b27
     * address : {"province":"安徽","city":"安庆","district":"石化","address":"数码医院"}
     * userName : 联调测试
     * id : 585b4baae4b0dbcc31da1d7e
     */

    public String userId;
    public String address;
    public String userName;
    public String id;
    /**
     * phone is not in the sample above and stays null when the key is absent.
     */
    public String phone;
}
