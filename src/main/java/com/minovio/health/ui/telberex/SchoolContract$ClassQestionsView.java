package com.minovio.health.ui.telberex;

import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.protocol.model.UserQuestionItemBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Loading questions, uploading images and committing each have a success method and a failure
 * method. Failures carry a message.
 */
public interface SchoolContract$ClassQestionsView extends BaseView<ClassQuestionsPresenter> {
 void getQuestionsSuccess(List<UserQuestionItemBean> successItems);

 void getQuestionsFailed(String msg);

 void UploadImagesSuccess(List<ImageResultInfo> imageNames);

 void UploadImagesFailed(String msg);

 void CommitSuccess();

 void CommitFailed(String msg);
}
