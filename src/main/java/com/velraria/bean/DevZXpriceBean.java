package com.velraria.bean;

import java.io.Serializable;

/**
 * The price answer for consulting a doctor about a fetal-heart report. data.ext1 "0" means the
 * consultation is not offered (ext2 then says why); otherwise data.price is what to pay.
 */
public class DevZXpriceBean implements Serializable {
    private String status;
    private String msg;
    public PriceData data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class PriceData implements Serializable {
        private Double price;
        private String ext1;
        private String ext2;

        public Double getPrice() {
            return price;
        }

        public String getExt1() {
            return ext1;
        }

        public String getExt2() {
            return ext2;
        }
    }
}
