package com.minovio.health.ui.report;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface ReportsListPresenter extends BasePresenter {
    void getMyCardsList(String motherId, String token);
    void getDefaultCard(String token);
    void setDefaultCard(String medicalCardId, String token);
    void getAnalyzeReportPrice(String token, String configKey);
    void getMyReports(String token, int page, int analyzeStatus, String ic, String hId);
}
