package com.minovio.health.ui.BsRecord;

import com.velraria.bean.BloodSugarRecodeBean;
import com.minovio.health.ui.basemvp.BaseView;

public interface BsrContract {
    interface BsrView extends BaseView<BsrPresenter> {
    	public void responseBsrResult(BloodSugarRecodeBean bsrInfo);

    	public void saveBsrSuc(String msg);

    	public void saveBsrfail();

    	public void showDevInfo(String deviceid, String userId, String code);

    	public void showBsrLoadError();

    }
}
