/*
 * Holds one report's question text, check date and id; the fields are public and can be changed
 * after construction.
 */
package com.minovio.report;

public class ReportExt {
    public String questionText;
    public String checkDate;
    public String id;

    public ReportExt(String questionText, String checkDate, String id) {
        this.questionText = questionText;
        this.checkDate = checkDate;
        this.id = id;
    }
}
