package com.minovio.health.ui.BsLease;

import com.velraria.bean.DataBean;
import presenter.BslPresenter;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface BslContract {
    interface BslView extends BaseView<BslPresenter> {
        void responseBslResult(List<DataBean> dataList);

        void showBslLoadError();

        void showBslNodata();

        void responseBslResult(List<DataBean> list4blood, List<DataBean>  list4surar,List<DataBean> list4XueYa,List<DataBean> list4Heart);
    }
}
