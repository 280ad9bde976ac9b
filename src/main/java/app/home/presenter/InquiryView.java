package app.home.presenter;

import com.minovio.health.bean.ShareAnswerListBean;
import com.minovio.health.protocol.model.InquiryDoctorListResult;
import com.minovio.health.protocol.model.InquiryMedicalRecordsChildResult;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Success and failure callbacks for the inquiry screen. Sessions and private doctors both arrive
 * as SessionDoctorInfo lists. ShareSuccess receives its data as a String.
 */
public interface InquiryView extends BaseView<InquiryPresenter> {
    void getQuickInquiryDataFailed();

    void getQuickInquiryDataSuccess(List<ShareAnswerListBean> list);

    void getRecommendDoctorFailed();

    void getRecommendDoctorSuccess(List<InquiryDoctorListResult.DoctorInfo> de);

    void getSessionsDataFailed();

    void getSessionsDataSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> sessions);

    void getSickBookNormalListFailed();

    void getSickBookNormalListSuccess(List<InquiryMedicalRecordsChildResult.MedicalRecordChildInfo> books);

    void getPrivateDoctorListFailed();

    void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> result);

    void ShareSuccess(String shareData);

    void ShareFailed(String errorMsg);
}
