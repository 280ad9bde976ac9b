/*
 * Holds one order with room, session, payment and delivery details. walletMoney, payAmount and
 * amount are doubles, while doctorPartAmount and expressFee stay strings. items reuses
 * HomeZhuanjiaInteractBean for each line entry.
 */
package com.minovio.health.bean;

import com.minovio.health.protocol.model.HomeZhuanjiaInteractBean;

import java.util.List;

public class OrderDetailData {

    public String roomId;
    public String orderId;
    public String sessionId;
    public String doctorPartAmount;
    public double walletMoney;
    public String payType;
    public double payAmount;
    public String orderNum;
    public String createDate;
    public String paymentDate;
    public String completeDate;
    public String logisticsNo;
    public String motherId;
    public String expressFee;
    public String currency;
    public double amount;
    public String module;
    public String motherName;
    public String extend;
    public String status;
    public List<HomeZhuanjiaInteractBean> items;

}
