package com.minovio.health.ui.home;

import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for the second home page. The private doctor list and the session data both arrive as
 * SessionDoctorInfo lists.
 */
public interface HomeContract$HomePage2View extends BaseView<HomePage2Presenter> {
    void getQuickInquiryDataSuccess(List<ShareAnswerListBean> dataList);

    void getQuickInquiryDataFailed();

    void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> dataList);

    void getPrivateDoctorListFailed();

    void getSessionsDataSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> dataList);

    void getSessionsDataFailed();

    void getRecommendDoctorSuccess(List<InquiryDoctorListResult.DoctorInfo> dataList);

    void getRecommendDoctorFailed();

    void saveShareaAnswerSuccess();

    void saveShareaAnswerFailed();

    /**
     * Both share results carry only a text string.
     */
    void ShareSuccess(String content);

    void ShareFailed(String massage);

    void getSickBookNormalListSuccess(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> dataList);

    void getSickBookNormalListFailed();
}
