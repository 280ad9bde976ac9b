/*
 * One check report list row with string ids and dates; state is a string code, and isSelect starts
 * false.
 */
package com.minovio.health.protocol.model;

/**
 * 产检报告列表实体
 */

public class CheckReportListItme {
    public String state; //1.已归档  0 .未归档
    public String date;
    public String checkReportId;
    public String order;
    public String barcode;
    public String createDate;
    public String motherId;
    public String note;
    public boolean isSelect =false; //是否选中
}
