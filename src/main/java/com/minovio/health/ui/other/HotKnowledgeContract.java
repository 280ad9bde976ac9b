package com.minovio.health.ui.other;

import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.HotKnowledgeListBean;
import com.minovio.health.ui.basemvp.BaseView;
import card.Presenter;

import java.util.List;

public interface HotKnowledgeContract {
    /**
     * View side of the hot-knowledge screen. The advert failure carries no message because every
     * advert failure is reported the same way.
     */
    interface HotKnowledgeView extends BaseView<Presenter> {
        void getAdvertFailed();

        void getAdvertSuccess(List<AdvertiseBean> data);


        void getKnowledgeFailed(String msg);

        void getKnowledgeSuccess(List<HotKnowledgeListBean> data);
    }
}
