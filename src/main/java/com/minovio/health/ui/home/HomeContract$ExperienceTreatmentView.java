package com.minovio.health.ui.home;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.protocol.model.ExperienceMedicalTreatmentListItem;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for the experience-treatment list. Each failure callback carries an error message.
 */
public interface HomeContract$ExperienceTreatmentView extends BaseView<BasePresenter> {
    void getExperienceTreatmentListSuccess(List<ExperienceMedicalTreatmentListItem> data);

    void getExperienceTreatmentListFailed(String errMsg);

    void getExperienceTreatmentUpDownSuccess(ExperienceMedicalTreatmentListItem record);

    void getExperienceTreatmentUpDowntFailed(String errMsg);
}
