package com.minovio.health.ui.msgcenter;

import com.minovio.health.bean.NoticeDataBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface MsgContract {
    /**
     * Notice list callbacks, where each failure carries a message string.
     */
    interface MsgListView extends BaseView<MsgListPresenter> {
     void getgetNoticeListSuccess(List<NoticeDataBean> successItems);

     void getgetNoticeListFailed(String msg);
    }
}
