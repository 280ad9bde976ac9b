/*
 * Carries a drug order save response whose data holds the pay amount, order id and record id.
 */
package com.minovio.health.protocol.model;

public class DrugOrderSaveBean{

    public String msg;
    public DataEntity data;
    public int code;
    public String status;
    public int totals;

    /**
     * True when status is "200" or "1"; calling equals on the literal makes a null status return
     * false instead of throwing.
     */
    public boolean isResponseOk(){
        return "200".equals(status)||"1".equals(status);
    }

    public static class DataEntity {

        public String payAmount;
        public String orderId;
        public String recordId;

    }
}
