package app.clinic.mvp;

import app.order.BasePresenter3;
import com.minovio.clinic.clinicbean.ClinicQuestionBean;
import com.minovio.clinic.clinicbean.FreeClinicDetail;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * What FreeClinicPresenter reports to the free-clinic question screen: each request ends in a
 * Success or a Fail call; a Fail message may be empty.
 */
public interface FreeClinicView extends BaseView<BasePresenter3> {
    void getNewActionInfoSuccess(FreeClinicDetail detail);

    void getNewActionInfoFail(String msg);

    void getMineQuwstionListSuccess(List<ClinicQuestionBean> list);

    void getMineQuwstionListFail(String msg);

    void getQuwstionListSuccess(List<ClinicQuestionBean> list);

    void getQuwstionListFail(String msg);

    void postBoostSuccess();

    void postBoostFail(String msg);

    void savePlayTimesSuccess();

    void savePlayTimesFail(String msg);

    void shareSuccess();

    void shareFail(String msg);
}
