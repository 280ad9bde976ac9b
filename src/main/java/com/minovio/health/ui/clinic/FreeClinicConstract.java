package com.minovio.health.ui.clinic;

import com.minovio.clinic.clinicbean.ClinicDocBean;
import com.minovio.clinic.clinicbean.ClinicQuestionBean;
import com.minovio.clinic.clinicbean.FreeClinicDetail;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface FreeClinicConstract {
    /**
     * View for adding a question. It reports the results of uploading images and committing the
     * question, and each failure carries a message.
     */
    interface AddQuestionView extends BaseView<AddQuestionPresenter> {

        void upLoadingImgsSuccess(List<ImageResultInfo> list);

        void upLoadingImgsFail(String msg);

        void commitQuestionSuccess();

        void commitQuestionFail(String msg);
    }

    /**
     * View that receives the current and history clinic doctor lists, or a message when loading fails.
     */
    interface FreeClinicDocView extends BaseView<BasePresenter> {
        void getCurrentClinicSuccess(List<ClinicDocBean> list);

        void getCurrentClinicFail(String msg);

        void getHisClinicSuccess(List<ClinicDocBean> list);

        void getHisClinicFail(String msg);
    }

    /**
     * View callbacks for the free clinic question screen. Each request reports through a Success/Fail
     * pair, and the message passed to a Fail method may be empty.
     */
    interface FreeClinicQuestionView extends BaseView<FreeClinicQuestionPresenter> {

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
}
