/*
 * Holds the reply to an order details request. Status fields come from BaseResultInfo, and data
 * carries one order with its dates, amounts, logistics number, module and a list of items.
 */
package com.minovio.health.bean;

import java.util.List;

public class AdmireOrderDetailsInfo extends BaseResultInfo {
    public OrderData data;
    public class OrderData{
        //下单时间
        public String createDate;
        //支付时间
        public String paymentDate;
        //完成时间
        public String completeDate;
        //订单编号
        public String orderNum;
        //订单状态
        public String  status;
        //金额
        public String amount;
        //微康币
        public String walletMoney;
        //宝宝名字
        public String motherName;
        //实际支付
        public String payAmount;
        //物流单号
        public String logisticsNo;
        // 业务模块
        public String module;
        //扩展信息
        public String extend;
        // 订单商品列表
        public List<Items> items;
        /**
         * Non-static inner class, so building an Items by hand needs an OrderData instance. Every
         * field here is a String, quantity and price included.
         */
        public class Items{
            public String ext;
            //商品id
            public String recordId;
            //价格
            public String price;
            //名称
            public String recordName;
            //数量
            public String quantity;
        }
    }

}
