package com.minovio.health.ui.clinic;

import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for adding a question. It reports the results of uploading images and committing the
 * question, and each failure carries a message.
 */
public interface FreeClinicConstract$AddQuestionView extends BaseView<AddQuestionPresenter> {

    void upLoadingImgsSuccess(List<ImageResultInfo> list);

    void upLoadingImgsFail(String msg);

    void commitQuestionSuccess();

    void commitQuestionFail(String msg);
}
