package com.minovio.order.bean;

import java.io.Serializable;

/**
 * The "ext" JSON of a fetal-heart device order: the receiver's name, phone and address, the
 * amounts (total, price, wallet part) and the price description.
 */
public class TaiXinExtBean implements Serializable {
    private String userName;
    private String userPhone;
    private String userAddr;
    private String amount;
    private String price;
    private String walletMoney;
    private String description;

    public TaiXinExtBean(String userName, String userPhone, String userAddr, String amount, String price,
            String walletMoney, String description) {
        this.userName = userName;
        this.userPhone = userPhone;
        this.userAddr = userAddr;
        this.amount = amount;
        this.price = price;
        this.walletMoney = walletMoney;
        this.description = description;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserAddr() {
        return userAddr;
    }
}
