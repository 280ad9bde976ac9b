/*
 * Callbacks that ReportPresenter invokes, one success and failure pair per request it sends: check
 * report, uploaded report, delete, analysis price and detail by barcode. Every failure method
 * receives display text that the presenter never passes as null.
 */
package app.order2;

import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.ReportListDetails;

import com.minovio.health.ui.basemvp.BaseView;

public interface ReportView extends BaseView<ReportPresenterContract> {
    void getHospitalCheckReportSuccess(CheckReportDetails baseResult);
    void getHospitalCheckReportFailed(String msg);
    void getUploadsCheckReportSuccess(ReportListDetails reportListDetails);
    void getUploadsCheckReportFailed(String error);
    void delReportsSuccess();
    void delReportsFailed(String error);
    void getAnalyzeReportPriceSuccess(String data);
    void getAnalyzeReportPriceFailed(String msg);
    void getHospitalReportDetailByBarcodeSuccess(ReportListDetails reportListDetails);
    void getHospitalReportDetailByBarcodeFailed(String msg);
}
