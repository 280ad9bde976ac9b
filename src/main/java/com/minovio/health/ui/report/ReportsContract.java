package com.minovio.health.ui.report;

import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.protocol.model.CheckReportDetails;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportListDetails;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface ReportsContract {
    /**
     * Each request has a Success/Failed pair. ReportDetailsPresenterImp always passes Failed a
     * non-empty message, falling back to fixed text.
     */
    interface ReportDetailsView extends BaseView<ReportDetailsPresenter> {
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

    /**
     * Results for order detail loading and order creation. Creation reports one of three outcomes:
     * success, failure or re-create.
     */
    interface ReportOrderView extends BaseView<ReportOrderPresenter> {
        void getOrderDetailSuccess(VipOrderDetails.OrderData mItem);

        void getOrderDetailFailed(String message);

        void creatOrderSuccess(OrderSaveBean data);

        void creatrderFailed(String message);

        void creatOrderReCreate(OrderSaveBean data);
    }

    /**
     * ReportsCommitPresenterImp always passes the Failed callbacks a non-empty message.
     */
    interface ReportsCommit extends BaseView<ReportsCommitPresenter> {
        void CommitSuccess();
        void CommitFailed(String message);

        void UploadImagesSuccess(List<ImageResultInfo> data);

        void UploadImagesFailed(String message);
    }

    /**
     * Results for the reports list screen: reports, patient cards, default card selection and lookup,
     * and analysis price. Each has a success and a failure callback.
     */
    interface ReportsListView extends BaseView<ReportsListPresenter> {
        void getMyReportsSuccess(ArrayList<ReportUnscrambleListItem> mItems);
        void getMyReportsFailed(String message);
        void getMyCardsListSuccess(ArrayList<PartientCardResultInfo.CardInfo> mCards);
        void getMyCardsListFailed(String msg);
        void setDefaultCardSuccess();
        void setDefaultCardFailed(String msg);
        void getAnalyzeReportPriceSuccess(String price);
        void getAnalyzeReportPriceFailed(String errorMsg);
        void getDefaultCardSuccess(defaultCardBean.CardInfo CardInfo);
        void getDefaultCardFailed(String message);
    }
}
