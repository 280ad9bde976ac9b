/*
 * Reply to a check report list: the base status fields plus a list of records with barcode,
 * hospital, subject and report id.
 */
package com.minovio.health.bean;

import java.util.List;

public class CheckReportBean extends BaseResultInfo {

    public List<CheckReportData> data;

    /**
     * Static nested class, so it can be created without an enclosing CheckReportBean.
     */
    public static class CheckReportData{
        public String barcode;
        public String date; // 创建日期
        public String hospitalId;
        public String ic; // 医保机构码
        public String motherName; // 导入时使用的姓名（宝宝姓名拼音）
        public String note;
        public String order;
        public String reportId; // 检验单ID
        public String state; // 状态，固定为1
        public String subject; // 项目名称
    }
}
