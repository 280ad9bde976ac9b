package com.minovio.health.ui.home;

import com.minovio.health.bean.ExpInfoResultData;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for the fifth home page: private doctors, signing the user in, and experience info.
 */
public interface HomeContract$HomePage5View extends BaseView<HomePage5Presenter> {
    void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> dataList);
    void getPrivateDoctorListFailed();
    void signUserSuccess();
    void signUserFailed(String errorMsg);
    void initExpSuccess(ExpInfoResultData dbeag);
    void initExpFailed();
}
