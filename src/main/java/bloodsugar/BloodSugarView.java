/*
 * Callbacks through which the presenter reports saves, record loads, load errors and device lease
 * info.
 */
package bloodsugar;

import com.velraria.bean.BloodSugarRecodeBean;

import com.minovio.health.ui.basemvp.BaseView;

public interface BloodSugarView extends BaseView<BloodSugarPresenter> {

    /**
     * Called after any save response without a transport error; msg is the server's msg field, or
     * empty.
     */
    void saveBsrSuc(String msg);

    /**
     * 保存血糖数据失败
     */
    void saveBsrfail();

    /**
     * 获取血糖数据结果
     *
     * @param bpRecordBean
     */
    void responseBsrResult(BloodSugarRecodeBean bpRecordBean);

    public void showBsrLoadError();

    /**
     * 设备租约信息
     * @param status
     * @param fhrLeaseId
     * @param startTime
     */
    void showDevInfo(String status, String fhrLeaseId, String startTime);

}
