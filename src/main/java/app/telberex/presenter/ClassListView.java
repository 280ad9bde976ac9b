/*
 * Callback contract for class list results: one success method and one failure method per request.
 * Each failure carries a message from the server, from the network error or from a fixed fallback.
 */
package app.telberex.presenter;

import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface ClassListView extends BaseView<ClassListPresenter> {
	public void getCatagorySuccess(String info);

	public void getCatagoryFailed(String msg);

	void getLiveListByStateSuccess(List<SchoolClassInfoBean> list);

	void getLiveListByStateFailed(String msg);

	void getVideoByStateSuccess(List<SchoolClassInfoBean> list);

	void getVideoByStateFailed(String msg);

	void getOfflineSuccess(List<OffLineListBean> list);

	void getOfflineFailed(String msg);

}
