package com.minovio.health.ui.gongsrecord;

import com.velraria.bean.DataBean;
import app.contraction.GsrPresenter;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface GongsuoConstract {
    /**
     * View side of the GSR screen; the presenter reports load results, save outcomes and the time
     * through these callbacks.
     */
    interface GsrView extends BaseView<GsrPresenter> {
        void responseGsrResult(List<DataBean> dataBeen);
        void saveGsrfail();
        void saveGsrSuc(String msg);
        void showGsrLoadError();
        void showGsrLoadNodata();
        void showGsrLoadNoMoredata();
        void setTime(String time);
    }
}
