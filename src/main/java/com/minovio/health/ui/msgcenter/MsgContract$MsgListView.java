package com.minovio.health.ui.msgcenter;

import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Notice list callbacks, where each failure carries a message string.
 */
public interface MsgContract$MsgListView extends BaseView<MsgListPresenter> {
 void getgetNoticeListSuccess(List<NoticeDataBean> successItems);

 void getgetNoticeListFailed(String msg);
}
