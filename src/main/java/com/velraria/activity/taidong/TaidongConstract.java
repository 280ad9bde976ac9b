/*
 * Declares the contract between a paged list screen and its presenter. The view asks the presenter
 * to load a page or to open an item, and the presenter answers through the view's result and
 * status callbacks.
 */
package com.velraria.activity.taidong;

import com.velraria.bean.DataBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

public class TaidongConstract {
    /**
     * A load can call more than one of these methods: a short page first delivers its rows and
     * then reports that no more data is left.
     */
    public interface GsrView extends BaseView<Presenter> {

        /**
         * TaidongPresenter calls this from its own constructor, so the view has its presenter
         * before any load is requested.
         */
        @Override
        void setPresenter(Presenter o);
        /**
         * 加载数据有数据
         */
        void responseTdResult(List<DataBean> resultList, boolean isRefresh);

        /**
         * 加载更多之后还有数据,但是数据加载完了
         */
        void showTdLoadNoMoredata();

        /**
         * 加载数据 没网络异常
         */
        void showTdLoadError();

        /**
         * 加载数据 一条数据也没有
         */
        void showTdLoadNodata();
        
    }

    public interface Presenter extends BasePresenter {

        /**
         * 获取Td数据列表
         */
        void loadTd(boolean refresh);

        /**
         * @param fhrId 单个Item选择
         */
        void selectItem(String fhrId);
    }
}
