/*
 * Declares the contract for a screen with a category list, three separately loaded record lists
 * and a search. Each list has its own show, error and no-data callbacks, so the view can update
 * each list on its own.
 */
package com.velraria.activity.feed;

import com.velraria.bean.MedicalChildInfo;
import com.minovio.health.protocol.model.KnowledgeWikipediaResult;

import java.util.ArrayList;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class SickContract {
    public interface SickView extends BaseView<Presenter> {
        void showCategory(KnowledgeWikipediaResult model);

        void getCategoryrErr();

        void showList1(ArrayList<MedicalChildInfo> data);

        void showList2(ArrayList<MedicalChildInfo> data);

        void showList3(ArrayList<MedicalChildInfo> data);

        void getHis1Err();

        void getHis2Err();

        void getHis3Err();

        void getHis1Nodata();

        void getHis2Nodata();

        void getHis3Nodata();

        void showSearchList(ArrayList<MedicalChildInfo> data);

        void getSearchNoData(int first);

        @Override
        void setPresenter(Presenter presenter);
    }

    /**
     * Each loader takes a category id, and searchList takes the search text.
     */
    public interface Presenter extends BasePresenter {
        void loadCategorys();

        void loadList1(String categoryId);

        void loadList2(String categoryId);

        void loadList3(String categoryId);

        void searchList(String s);

        @Override
        void start();

        @Override
        void stop();
    }
}
