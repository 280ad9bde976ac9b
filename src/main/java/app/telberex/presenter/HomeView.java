/*
 * Callbacks through which HomePresenterImpl delivers its three recommendation lists. Each list has
 * a success method that receives the parsed items and a failure method that receives a message.
 */
package app.telberex.presenter;

import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * 妈妈课堂首页显示接口
 */
public interface HomeView extends BaseView<HomePresenter> {
	/* start 推荐直播 */
	void getHomeLiveListSuccess(List<SchoolClassInfoBean> list);

	void getHomeLiveListFailed(String msg);

	/* end 推荐直播 */

	/* start 推荐视频 */
	void getHomeVideoListSuccess(List<SchoolClassInfoBean> list);

	void getHomeVideoListFailed(String msg);

	/* end 推荐视频 */

	/* start 推荐线下课程 */
	void getHomeOfflineListSuccess(List<OffLineListBean> list);

	void getHomeOfflineListFailed(String msg);

	/* end 推荐线下课程 */
}
