/*
 * Receives either parsed detail data or a message text for every empty or failed outcome.
 */
package com.minovio.health.ui.checksdetails;

import com.minovio.health.ui.basemvp.BaseView;

public interface CheckDetailView extends BaseView<CheckDetailPresenter> {
	void setDetailList(CheckDetailData data,boolean isClearOld);
	
	void noDetailInfo(String strMsg);
}
