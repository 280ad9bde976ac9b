/*
 * Declares the presenter and view interfaces for the CompleFood list: the presenter loads items
 * for a days value with a refresh flag and deletes by ids, and the view gets SicklistBean items,
 * delete outcomes, and no-data or error signals.
 */
package com.velraria.activity.feed;

import com.velraria.bean.SicklistBean;

import java.util.ArrayList;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class CompleFeedContract {
    public interface Presenter extends BasePresenter {
        void loadCompleFoodList(String days, boolean isRefresh);
        void delCompleFoods(String ids);
    }

    public interface CompleFoodView extends BaseView<Presenter> {
        /**
         * The view is given an ArrayList of SicklistBean, not a general List as in the other list
         * contracts.
         */
        void showList(ArrayList<SicklistBean> list);
        void delSuccess();
        void delFail();
        void getHisNodata();
        void getHisErr();
    }
}
