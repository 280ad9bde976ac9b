package com.minovio.health.ui.report;

import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.ReportListDetails;
import com.minovio.health.ui.basemvp.BaseView;

/**
 * Each request has a Success/Failed pair. ReportDetailsPresenterImp always passes Failed a
 * non-empty message, falling back to fixed text.
 */
public interface ReportsContract$ReportDetailsView extends BaseView<ReportDetailsPresenter> {
    void getHospitalCheckReportSuccess(CheckReportDetails data );
    void getHospitalCheckReportFailed(String message );
    void getUploadsCheckReportSuccess(ReportListDetails data);
    void getUploadsCheckReportFailed(String message );
    void delReportsSuccess();
    void delReportsFailed(String message );
    /**
     * price is the raw string from the response data, not formatted.
     */
    void getAnalyzeReportPriceSuccess(String price);
    void getAnalyzeReportPriceFailed(String errorMsg );
    void getHospitalReportDetailByBarcodeSuccess(ReportListDetails data );
    void getHospitalReportDetailByBarcodeFailed(String message );

}
