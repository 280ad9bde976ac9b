/*
 * View contract the presenter drives: isActive gates its callbacks, noCheckInfo shows the empty
 * state, and setCheckList delivers a page along with the current brid.
 */
package com.minovio.health.ui.checkpayment;

import com.minovio.health.bean.PationtNoticeItem;

import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface CheckPaymentView extends BaseView<CheckPaymentPresenterImpl> {
    boolean isActive();
    void noCheckInfo(String msg);
    void setCheckList(List<PationtNoticeItem> checkinfo, boolean isRefresh, String brid);

}
