/*
 * A response wrapper extending BaseResultInfo, whose data field carries a wallet's card holder,
 * card number, bank and balance.
 */
package com.minovio.health.bean;

public class WalletBean extends BaseResultInfo {

    public WalletData data;

    public class WalletData{
        public String cardholder;//持卡人
        public String prompt;
        public String card;//银行卡号
        public String bank;//银行名称
        public String doctorId;
        /**
         * A double, so it reads as 0.0 when unset and is subject to binary floating-point
         * rounding.
         */
        public double balance;//余额
    }
}
