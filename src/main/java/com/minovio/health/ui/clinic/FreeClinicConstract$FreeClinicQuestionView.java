package com.minovio.health.ui.clinic;

import com.minovio.clinic.clinicbean.ClinicQuestionBean;
import com.minovio.clinic.clinicbean.FreeClinicDetail;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View callbacks for the free clinic question screen. Each request reports through a Success/Fail
 * pair, and the message passed to a Fail method may be empty.
 */
public interface FreeClinicConstract$FreeClinicQuestionView extends BaseView<FreeClinicQuestionPresenter> {

    void getMineQuwstionListSuccess(List<ClinicQuestionBean> list);

    void getMineQuwstionListFail(String msg);

    void getQuwstionListSuccess(List<ClinicQuestionBean> list);

    void getQuwstionListFail(String msg);

    void postBoostSuccess();

    void postBoostFail(String msg);

    void getNewActionInfoSuccess(FreeClinicDetail bean);

    void getNewActionInfoFail(String msg);


    void shareSuccess();

    void shareFail(String msg);

    void savePlayTimesSuccess();

    void savePlayTimesFail(String msg);

    void getAdvertSuccess();
    void getAdvertFail(String msg);
}
