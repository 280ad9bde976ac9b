package app.clinic.mvp;

import com.minovio.clinic.clinicbean.ClinicDocBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * What ClinicPresenter reports: the current and the history doctor lists, each a list or an
 * error message.
 */
public interface ClinicView extends BaseView<BasePresenter2> {
    void getCurrentClinicSuccess(List<ClinicDocBean> ret);

    void getCurrentClinicFail(String ret);

    void getHisClinicSuccess(List<ClinicDocBean> ret);

    void getHisClinicFail(String ret);
}
