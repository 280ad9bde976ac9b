/*
 * View callbacks that receive either the loaded notice beans or a failure message string.
 */
package app.notice;

import com.minovio.health.bean.NoticeDataBean;

import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface NoticeListView extends BaseView<NoticeListPresenter> {

	void getgetNoticeListSuccess(List<NoticeDataBean> data);

	void getgetNoticeListFailed(String msg);
}
