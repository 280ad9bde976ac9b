package com.minovio.health.ui.telberex;

import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.telberex.model.OffLineListBean;

public interface SchoolContract$OfflineDetailsView extends BaseView<OfflineDetailsPresenter> {
 void getOfflinesDetailSuccess(OffLineListBean newsItem);

 void getOfflinesDetailFailed(String msg);

 void creatOrderSuccess(OrderSaveBean newsItem);

 /**
  * Re-create is a third outcome of order creation, separate from plain success and failure.
  */
 void creatOrderReCreate(OrderSaveBean newsItem);

 void creatrderFailed(String msg);
}
