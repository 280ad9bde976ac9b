/*
 * Pairs each detail operation with callbacks. A detail success brings a SchoolClassInfoBean,
 * creatOrderSuccess and creatOrderReCreate bring an OrderSaveBean, and a share success brings a
 * string sid. Collect successes carry nothing, and every failure takes a message.
 */
package app.telberex.presenter;

import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import com.minovio.health.ui.basemvp.BaseView;

public interface VideoDetailView extends BaseView<VideoDetailPresenter> {
	void getVideoDetailsSuccess(SchoolClassInfoBean bean);

	void getVideoDetailsFailed(String msg);

	void creatOrderSuccess(OrderSaveBean info);
	
	void creatOrderReCreate(OrderSaveBean info);

	void creatrderFailed(String msg);

	void collectVideoSuccess();

	void collectVideoFailed(String msg);

	void cancelCollectVideoSuccess();

	void cancelCollectVideoFailed(String msg);

	void ShareSuccess(String sid);

	void ShareFailed(String msg);
}
