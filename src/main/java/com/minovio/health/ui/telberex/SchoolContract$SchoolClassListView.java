package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

public interface SchoolContract$SchoolClassListView extends BaseView<SchoolClassListPresenter> {
 void getVideoByStateSuccess(List<SchoolClassInfoBean> successItems);

 void getVideoByStateFailed(String msg);

 /**
  * Unlike the other success callbacks, categories arrive as a raw String rather than a parsed list
  * of beans.
  */
 void getCatagorySuccess(String successItems);

 void getCatagoryFailed(String msg);

 void getOfflineSuccess(List<OffLineListBean> successItems);

 void getOfflineFailed(String msg);

 void getLiveListByStateSuccess(List<SchoolClassInfoBean> successItems);

 void getLiveListByStateFailed(String msg);
}
