package app.home.presenter;

import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * getExperienceTreatmentUpDownSuccess receives a single item, not a list like the list callback.
 */
public interface ExperienceTreatmentView extends BaseView<ExperienceTreatmentPresenter> {
    void getExperienceTreatmentListSuccess(List<ExperienceMedicalTreatmentListItem> listInfos);

    void getExperienceTreatmentListFailed(String msg);

    void getExperienceTreatmentUpDownSuccess(ExperienceMedicalTreatmentListItem data);

    void getExperienceTreatmentUpDowntFailed(String errorMsg);
}
