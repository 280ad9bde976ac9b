package com.minovio.health.ui.checkpayment;

import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface CheckPaymentContract {
    /**
     * View for the check payment list; setCheckList and noCheckInfo report how a load ended.
     */
    interface CheckPaymentView extends BaseView<CheckPaymentPresenter> {
        boolean isActive();

        void noCheckInfo(String msg);

        void setCheckList(List<PationtNoticeItem> list, boolean isRefresh, String brid);
    }
}
