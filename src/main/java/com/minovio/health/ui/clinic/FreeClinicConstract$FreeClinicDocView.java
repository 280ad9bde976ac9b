package com.minovio.health.ui.clinic;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.clinic.clinicbean.ClinicDocBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View that receives the current and history clinic doctor lists, or a message when loading fails.
 */
public interface FreeClinicConstract$FreeClinicDocView extends BaseView<BasePresenter> {
    void getCurrentClinicSuccess(List<ClinicDocBean> list);

    void getCurrentClinicFail(String msg);

    void getHisClinicSuccess(List<ClinicDocBean> list);

    void getHisClinicFail(String msg);
}
