package app.home.presenter;

import com.minovio.health.bean.ExpInfoResultData;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Experience screen callbacks. initExpFailed, signUserSuccess and getPrivateDoctorListFailed carry
 * no data.
 */
public interface ExperienceView extends BaseView<ExperiencePresenter> {
    void initExpSuccess(ExpInfoResultData data);

    void initExpFailed();

    void signUserFailed(String msg);

    void signUserSuccess();

    void getPrivateDoctorListSuccess(List<InquirySessionDoctorListResult.SessionDoctorInfo> result);

    void getPrivateDoctorListFailed();
}
