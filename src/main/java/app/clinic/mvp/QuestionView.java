package app.clinic.mvp;

import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * What QuestionPresenter reports: a committed question, and the images uploaded for it.
 */
public interface QuestionView extends BaseView<BasePresenter> {
    void commitQuestionSuccess();

    void commitQuestionFail(String msg);

    void upLoadingImgsSuccess(List<ImageResultInfo> list);

    void upLoadingImgsFail(String msg);
}
