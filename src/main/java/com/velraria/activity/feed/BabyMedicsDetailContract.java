/*
 * Declares the presenter and view interfaces for one medicine record: load by id, save with
 * optional fields, and callbacks for the loaded bean, no data, error and save outcome.
 */
package com.velraria.activity.feed;

import com.velraria.bean.BabyMedicsListBean;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class BabyMedicsDetailContract  {

    public interface  Presenter extends BasePresenter {
        void loadMedicsDetail(String medicsId);
        /**
         * Argument order matters: the implementation sends name as medicineName and money as
         * medicineDosage.
         */
        void saveMedicsDetail(String id,String recordDate, String photoId, String name ,String money,String describe);
    }

    public interface  BabyMedicsDetailView extends BaseView<Presenter> {
        void showMedicsDetail(BabyMedicsListBean bean);
        void getDetailNodata();
        void getDetailErr();
        void saveSuccess();
        void saveFail();
    }
}
