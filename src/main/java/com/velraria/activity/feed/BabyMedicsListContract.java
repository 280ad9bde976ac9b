/*
 * Declares the presenter and view interfaces for the paged medicine record list: load with a
 * refresh flag, delete by ids, and callbacks for the list, no data, error and delete outcome.
 */
package com.velraria.activity.feed;

import com.velraria.bean.BabyMedicsListBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class BabyMedicsListContract {
    public interface  Presenter extends BasePresenter {
        void loadMedicsList(String days, boolean isRefresh);
        /**
         * The shown presenter passes ids unchanged to the delete request under the key ids.
         */
        void detailMedicsList(String ids);
    }

    public interface  BabyMedicsListView extends BaseView<Presenter>{
        void showMedicsDetail(List<BabyMedicsListBean> list);
        void getDetailNodata();
        void getDetailErr();
        void delMeidicsSuccess();
        void delMeidicsFail();

    }
}
