/*
 * Holds one prenatal check report detail: patient and order data as strings that start empty, plus
 * a list of result items. Each item has test code and name, result, flag, units, range and sort
 * key, all strings without defaults.
 */
package com.minovio.health.protocol.model;

import java.util.List;

/**
 * 产检报告列表详情实体
 */

public class CheckReportDetails {

    public String checkReportDetailId = "";
    public String sex = "";
    public String diagnoses = "";
    public String department = "";
    public String orderName = "";
    public String hospitalId = "";
    public String type = "";
    public String doctor = "";
    public String cardNo="";
    public String patientId = "";
    public String specimen = "";
    public String age = "";
    public String name = "";
    public String barCode = "";
    /**
     * Typed Object, so no shape is fixed for it here.
     */
    public Object checkReport;
    public String createDate = "";
    public String motherId = "";
    /**
     * No default, so it is null until set.
     */
    public List<CheckReportDetailItemsEntity> checkReportDetailItems;

    /**
     * Inner, non-static class; direct construction needs an outer CheckReportDetails instance.
     */
    public class CheckReportDetailItemsEntity {
        public String testCode;
        public String units; //单位
        public String result;
        public String resultFlag;
        public String lmp;
        public String cellQuantity;//细胞数量/视野

        public String specimenEstimate;
        public String specimenSource;
        public String tbs;
        public String ranges;
        public String sort;
        /**
         * Also typed Object, with no fixed shape.
         */
        public Object checkReportDetail;
        public String testName;
        public String checkReportDetailId;
        public String checkReportDetailItemId;
        public String createDate;
        public String makeGlass;
    }
}
