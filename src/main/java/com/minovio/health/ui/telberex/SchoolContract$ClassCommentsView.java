package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.telberex.model.CommentsBean;

import java.util.List;

/**
 * Callbacks come in success/failure pairs, and each failure carries only a message string.
 */
public interface SchoolContract$ClassCommentsView extends BaseView<ClassCommentsPresenter> {
 void getVideoCommentsSuccess(List<CommentsBean> successItems);

 void getVideoCommentsFailed(String msg);

 void savemCommentsSuccess();

 void savemCommentsFailed(String msg);
}
