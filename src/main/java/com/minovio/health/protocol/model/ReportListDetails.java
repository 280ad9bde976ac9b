package com.minovio.health.protocol.model;

import java.util.ArrayList;

/**
 * One uploaded lab report with its analysis. analyzeStatus is a string from "0" (uploaded) to "4"
 * (review complete).
 */
public class ReportListDetails {
    public String analyzeReportId;
    public String checkReportDetailId;
    public String analyzeStatus; //分析状态(0:已上传 1:正在分析 2:基础完成 3:审核中 4:审核完成)
    public String state;
    public String analyzeDate; //预计分析时间
    public String checkDate;
    public boolean readState;
    public String questionText; //问题描述
    public String analyzeText; //分析建议
	public String photo; //检验单照片
    public String hospitalId; //医院ID
    public ArrayList<String> imageList; //检验单照片路径

    public String createDate; //创建时间
    public String medicalCardExt; //ocr识别的信息
}
