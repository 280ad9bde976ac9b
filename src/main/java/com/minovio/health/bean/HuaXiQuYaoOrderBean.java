/*
 * Extends BaseResultInfo with one nested order record that holds ids, status, dates and money
 * values, all as strings, plus a list of OrderItem lines.
 */
package com.minovio.health.bean;

import java.util.List;

public class HuaXiQuYaoOrderBean extends BaseResultInfo {
    public HuaXiQuYaoData data;
    public class HuaXiQuYaoData{
        public String orderId;
        public String orderNum;
        public String status;
        public String motherName;
        public String motherId;
        public String module;
        public String createDate;
        public String extend;
        public String payType;
        public String paymentDate;
        public String completeDate;
        public String logisticsNo;
        /**
         * amount, refund and doctorPartAmount are text, so any arithmetic on them needs parsing
         * first.
         */
        public String amount;
        public String refund;
        public String doctorPartAmount;
        public List<OrderItem> items;
        /**
         * A non-static class nested inside another inner class, so each instance needs an
         * enclosing HuaXiQuYaoData; quantity and price are text as well.
         */
        public class OrderItem{
            public String recordId;
            public String quantity;
            public String price;
            public String ext;
        }
    }
}
