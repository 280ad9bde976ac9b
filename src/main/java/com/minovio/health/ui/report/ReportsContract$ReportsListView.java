package com.minovio.health.ui.report;

import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.ArrayList;

/**
 * Results for the reports list screen: reports, patient cards, default card selection and lookup,
 * and analysis price. Each has a success and a failure callback.
 */
public interface ReportsContract$ReportsListView extends BaseView<ReportsListPresenter> {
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
