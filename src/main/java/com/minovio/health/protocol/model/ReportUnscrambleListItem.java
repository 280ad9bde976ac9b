/*
 * One row of a report-interpretation list. Besides the server fields it holds local flags: three
 * for the uploaded, analysing and finished stages, plus isSelect, all false by default.
 */
package com.minovio.health.protocol.model;

public class ReportUnscrambleListItem {
    public String analyzeReportId;
    public String checkReportDetailId;
    public String analyzeStatus;
    public String state;
    public String digest;
    public String checkDate;
    public boolean readState;
	public String hospitalId;
	public String createDate;

    public String ext1;
    public boolean state1=false;//已上传
    public boolean state2=false;//正在分析
    public boolean state3=false;//已完成

    public boolean isSelect=false;
}
