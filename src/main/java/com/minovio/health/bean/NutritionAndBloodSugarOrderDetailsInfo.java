/*
 * Holds an order detail response. Its data carries payment, status, date and delivery fields, plus
 * a list of line items, each with record, price, doctor, extra text and quantity. Every amount and
 * price is a string, so totals must be parsed before any arithmetic.
 */
package com.minovio.health.bean;

import java.util.List;

/**
 * 营养血糖计划订单
 */
public class NutritionAndBloodSugarOrderDetailsInfo extends BaseResultInfo{

     public OrderData data;

    public class OrderData {
         public String orderId;
         public String status;
         public String doctorPartAmount;
         public String walletMoney;
         public String payType;
         public String payAmount;
         public String orderNum;
         public String createDate;
         public String paymentDate;
         public String completeDate;
         public String logisticsNo;
         public String motherId;
         public String amount;
         public String module;
         public String motherName;
         public String extend;
         public List<Items> items;

        public class Items{

            public String recordId;
            public String recordName;
            public String price;
            public String doctorName;
            public String ext;
            public String quantity;
        }
    }
}
