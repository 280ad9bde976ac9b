/*
 * Wraps a list of ReportExt entries, storing the list reference as passed.
 */
package com.minovio.report;

import java.util.List;

public class ReportExtResult {
    public List<ReportExt> reports;

    public ReportExtResult(List<ReportExt> reports) {
        this.reports = reports;
    }
}
