/*
 * Holds one order from an order list as plain public fields: deposit, the cash and wallet parts,
 * the paid amount and the status and date strings, plus a list of HomeZhuanjiaInteractBean items.
 */
package com.minovio.health.protocol.model;

import java.io.Serializable;
import java.util.List;

public class OrderListItemDataEntity implements Serializable {
    public String motherName;
    public String motherNickName;
    public double deposit;//保证金
    public double payAmount;//线下现金部分
    public double walletMoney;//线下钱包部分
    public String orderNum;
    public double amount;//实付金额
    public String createDate;
    public String status;
    public String paymentDate;
    public String completeDate;
    public String payType;
    public String currency;
    /**
     * Unlike the other money fields, this share is a String, so adding it to them needs parsing
     * first.
     */
    public String doctorPartAmount;//转诊医生分成
    public String orderId;
    public List<HomeZhuanjiaInteractBean> items;
    public String logisticsNo;
    public String extend;
    public String module;//订单模块
}
