package com.minovio.health.ui.telberex;

import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.telberex.model.SchoolClassInfoBean;

/**
 * Order creation has three outcomes here, as in the offline details view: success, re-create and
 * failure. Collect and cancel-collect each report separately.
 */
public interface SchoolContract$SchoolClassDetailsView extends BaseView<SchoolClassDetailPresenter> {
 void getVideoDetailsSuccess(SchoolClassInfoBean newsItem);

 void getVideoDetailsFailed(String msg);

 void collectVideoSuccess();

 void collectVideoFailed(String msg);

 void cancelCollectVideoSuccess();

 void cancelCollectVideoFailed(String msg);

 void ShareSuccess(String msg);

 void ShareFailed(String msg);

 void creatOrderSuccess(OrderSaveBean newsItem);

 void creatOrderReCreate(OrderSaveBean newsItem);

 void creatrderFailed(String msg);
}
