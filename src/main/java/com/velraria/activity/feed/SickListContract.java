/*
 * Declares the contract for a paged list that can be refreshed or extended, and whose records can
 * be deleted by ids. Separate view callbacks report a shown page, an error, an empty page, and
 * delete success or failure.
 */
package com.velraria.activity.feed;

import com.velraria.bean.SicklistBean;

import java.util.ArrayList;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class SickListContract {
    public interface SickListView extends BaseView<Presenter> {
        void showList(ArrayList<SicklistBean> data);

        void getHisErr();

        void getHisNodata();

        void delSuccess();

        void delFail();

        @Override
        void setPresenter(Presenter presenter);
    }

    public interface Presenter extends BasePresenter {
        void loadSickList(boolean isrefresh);
        void delSicks(String ids);

        @Override
        void start();

        @Override
        void stop();
    }
}
