/*
 * Callbacks that CardPresenterImpl calls on the card screen, with one success and one failure
 * method for each request.
 */
package app.order2;

import com.minovio.health.bean.defaultCardBean;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;

import com.minovio.health.ui.basemvp.BaseView;

import java.util.ArrayList;

public interface CardView2 extends BaseView<CardPresenter> {
    /**
     * analyzeFee is the raw data string from the price reply, not parsed into a number.
     */
    void getAnalyzeReportPriceSuccess(String analyzeFee);
    void getAnalyzeReportPriceFailed(String errTip);
    void getMyCardsListSuccess(ArrayList<PartientCardResultInfo.CardInfo> cardItems);
    void getMyCardsListFailed(String errTip);
    void getDefaultCardSuccess(defaultCardBean.CardInfo cardInfo);
    void getDefaultCardFailed(String errTip);
    void getMyReportsSuccess(ArrayList<ReportUnscrambleListItem> resultList);
    void getMyReportsFailed(String errTip);
    void setDefaultCardSuccess();
    void setDefaultCardFailed(String errTip);
}
