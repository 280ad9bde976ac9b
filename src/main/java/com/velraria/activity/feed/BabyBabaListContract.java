/*
 * Declares the presenter and view interfaces for the Baba record list: the presenter loads records
 * for a date and removes one by id, and the view gets the list or an outcome signal.
 */
package com.velraria.activity.feed;

import com.velraria.bean.BabyBabaListBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class BabyBabaListContract {
    public interface Presenter extends BasePresenter {
        void loadBabaList(String days, boolean isRefresh);
        /**
         * The shown presenter carries this out as a delete request.
         */
        void detailBabaList(String id);
    }

    public interface  BabyBabaListView extends BaseView<Presenter> {
        void showBabaDetail(List<BabyBabaListBean> list);
        void getDetailNodata();
        void getDetailErr();
        void delBabaSuccess();
        void delBabaFail();
    }
}
