package com.minovio.health.ui.telberex;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.util.List;

/**
 * Search reports only video results, reusing the list view's getVideoByState callback names.
 */
public interface SchoolContract$SchoolClassSearchView extends BaseView<SchoolClassSearchPresenter> {
 void getVideoByStateSuccess(List<SchoolClassInfoBean> successItems);

 void getVideoByStateFailed(String msg);
}
