/*
 * Callbacks a history screen implements. HistoryPresenter calls them with list pages, empty or
 * end-of-list states, device status and glucose summary.
 */
package device.glucose;

import com.velraria.bean.DataBean;
import com.minovio.health.bean.BloodGlucoseBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface HistoryView extends BaseView<HistoryPresenterContract> {

    void showHisListResult(List<DataBean> list);

    void showHisListNoData();

    void showHisListNoMoreData();

    void showDevInfo(String status, String fhrLeaseId);

    void showDataCountResult(BloodGlucoseBean bloodGlucoseBean);

}
