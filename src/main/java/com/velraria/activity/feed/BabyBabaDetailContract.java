/*
 * Declares the presenter and view interfaces for one Baba record: the presenter loads or saves a
 * record by id, and the view gets the loaded bean or an outcome callback.
 */
package com.velraria.activity.feed;

import com.velraria.bean.BabyBabaListBean;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class BabyBabaDetailContract {

    public interface Presenter extends BasePresenter {
        void loadBabaDetail(String id);
        /**
         * Arguments are positional, and the implementation below leaves out of the request any
         * that are null or empty.
         */
        void saveBabaDetail(String id ,String recordDate ,String imgId,String time ,String shape,String color,String description);
    }

    public interface BabyBabaDetailView extends BaseView<Presenter> {
        void showBabaDetail(BabyBabaListBean bean);
        void getDetailNodata();
        void getDetailErr();
        void saveSuccess();
        void saveFail();

    }
}
