/*
 * Receives question outcomes: a list of UserQuestionItemBean, a list of ImageResultInfo from an
 * upload, or a bare commit success. Each failure carries a message.
 */
package app.telberex.presenter;

import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.protocol.model.UserQuestionItemBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface QuestionView extends BaseView<QuestionPresenter> {
	void getQuestionsSuccess(List<UserQuestionItemBean> list);

	void getQuestionsFailed(String msg);

	void UploadImagesSuccess(List<ImageResultInfo> list);

	void UploadImagesFailed(String msg);

	void CommitSuccess();

	void CommitFailed(String msg);
}
