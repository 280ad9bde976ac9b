/*
 * Declares the presenter and view interfaces for daily sleep records: loading a day's history,
 * saving a record with a start and optional end or duration, and deleting one by id. Each
 * operation has matching success, failure or empty callbacks.
 */
package com.velraria.activity.feed;

import com.velraria.bean.FeedDetailBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class SleepContract {
    public interface Presenter extends BasePresenter {
        void loadData(String date, boolean isRefresh);
        void onItemSelect(int position, int Id);
        void saveSleep(String recordDate, String start, String end, long duration);
        void delSleepRecord(String idStr);
    }

    public interface SleepView extends BaseView<Presenter> {


        void getHisErr();

        void getHisNodata();

        void showHisList(List<FeedDetailBean> list);

        void saveSuccess();

        void saveFail();

        void delSuccess();
        void delFail();
    }
}
