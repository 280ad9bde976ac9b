/*
 * Callbacks for offline detail results: the detail arrives as an OffLineListBean, and order
 * outcomes arrive as an OrderSaveBean or a failure message.
 */
package app.telberex.presenter;

import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.telberex.model.OffLineListBean;

import com.minovio.health.ui.basemvp.BaseView;

public interface OfflineDetailView extends BaseView<OfflineDetailPresenter> {
	void getOfflinesDetailSuccess(OffLineListBean bean);

	void getOfflinesDetailFailed(String msg);

	void creatOrderSuccess(OrderSaveBean info);

	void creatOrderReCreate(OrderSaveBean info);

	void creatrderFailed(String msg);
}
