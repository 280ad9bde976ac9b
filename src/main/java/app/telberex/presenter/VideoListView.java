/*
 * Receives either a page of SchoolClassInfoBean items or a failure message from the video list
 * query.
 */
package app.telberex.presenter;

import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface VideoListView extends BaseView<VideoListPresenter> {
	void getVideoByStateSuccess(List<SchoolClassInfoBean> list);

	void getVideoByStateFailed(String msg);
}
