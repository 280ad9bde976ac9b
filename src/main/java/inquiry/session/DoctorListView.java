/*
 * Callbacks DoctorListPresenterImpl uses to deliver the accumulated doctor list, a load error, or
 * a sign that no more doctors came.
 */
package inquiry.session;

import app.clinic.mvp.BasePresenter2;
import com.minovio.health.protocol.model.InquirySessionDoctorListResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface DoctorListView extends BaseView<BasePresenter2> {
    void responseONesResult(List<InquirySessionDoctorListResult.SessionDoctorInfo> resultData);
    void showONesLoadError();
    void showONesNodata();

}
