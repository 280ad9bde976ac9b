package com.minovio.health.ui.Jim;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.jim.JimMsgBean;

import java.util.List;

public interface J_IM_HismessageContract {
    interface getJ_IM_HismessageView extends BaseView<J_IM_HismessagePresenter> {
        public void getJ_IM_HismessageSuccess(List<JimMsgBean> list);

        public void getJ_IM_HismessageFailed(String msg);
    }
}
