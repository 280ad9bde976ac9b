/*
 * A response wrapper extending BaseResultInfo, whose data field holds one order: amounts, dates,
 * status and party ids as text, plus a list of line items. Both nested classes are non-static
 * inner classes, so their instances belong to an enclosing VipOrderDetails.
 */
package com.minovio.health.bean;

import java.util.List;

public class VipOrderDetails extends BaseResultInfo {

    public OrderData data;

    public class OrderData{
        public String expressFee;
        public String completeDate;
        public String orderId;
        public String paymentDate;
        /**
         * The amounts are strings, so any sum or comparison against payAmount must parse them
         * first.
         */
        public String amount;//订单总金额
        public String logisticsNo;//物流单号
        public String walletMoney;//入账钱包
        public String doctorPartAmount;//医生分成
        public String createDate;
        public String motherName;
        public String extend;
        public String payAmount;//实际付款金额
        public String module;
        public String status;
        public String motherId;
        public String payType;
        public String orderNum;

        /**
         * Nothing here initializes this list, so it is null until assigned; check it before
         * iterating.
         */
        public List<Items> items;
    }

    /**
     * Declared on VipOrderDetails rather than inside OrderData, though OrderData.items is the only
     * field here that uses it.
     */
    public class Items{
        public String recordName;
        public String recordId;
        public String quantity;
        public String price;
        public String ext;

        public String doctorName;
    }
}
