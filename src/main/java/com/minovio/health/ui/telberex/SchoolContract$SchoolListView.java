package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

/**
 * SchoolListPresenterImp calls one method of each pair per load, or neither once stop() has run.
 */
public interface SchoolContract$SchoolListView extends BaseView<SchoolListPresenter> {
 void getHomeVideoListSuccess(List<SchoolClassInfoBean> successItems);

 void getHomeVideoListFailed(String msg);

 void getHomeLiveListSuccess(List<SchoolClassInfoBean> successItems);

 void getHomeLiveListFailed(String msg);

 void getHomeOfflineListSuccess(List<OffLineListBean> successItems);

 void getHomeOfflineListFailed(String msg);
}
