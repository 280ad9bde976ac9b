/*
 * Declares the view/presenter pair for feeding records. Most view callbacks carry the record type
 * string, so one view can route results for several record types to the right place.
 */
package com.velraria.activity.feed;

import com.velraria.bean.FeedDetailBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class FeedContract {
    public interface FeedView extends BaseView<Presenter> {
        void delSuccess(String type);

        void showOneDayData(String type,String data);

        void getHisErr(String type);

        void getHisNodata(String type);

        void saveSuccess(String type);

        void saveFail(String type);

        void showHisList(String type, List<FeedDetailBean> list);

        @Override
        void setPresenter(Presenter presenter);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Loads one page of records of a type for a date. isrefresh chooses between restarting at
         * page 1 and moving to the next page.
         */
        void loadData(String type,String date,boolean isrefresh);
        void loadHis(String type,boolean isrefresh);
        void saveFeed(String date,String start,String end,long long_time);
        void saveDriedMilk(String date,String start,String ml,String type);
        void savebottleFeed(String date,String start,String ml);
        /**
         * FeedPresenter treats the second argument as the id of the record to delete.
         */
        void DelFeed(String type,String date);
        void onItemSelect(String type, int pos,int status);

        @Override
        void start();

        @Override
        void stop();
    }
}
