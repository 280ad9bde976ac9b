/*
 * Success and failure callbacks for saving a comment and for loading a page of CommentsBean items.
 */
package app.telberex.presenter;

import com.minovio.telberex.model.CommentsBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface VideoCommentsView extends BaseView<VideoCommentsPresenter> {
	void savemCommentsSuccess();

	void savemCommentsFailed(String msg);

	void getVideoCommentsSuccess(List<CommentsBean> list);

	void getVideoCommentsFailed(String msg);
}
