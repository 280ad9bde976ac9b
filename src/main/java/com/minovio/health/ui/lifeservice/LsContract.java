package com.minovio.health.ui.lifeservice;

import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface LsContract {
    /**
     * View side of the life-service screen: Hd methods cover hot letters, Ls methods the service list,
     * and Share the save result.
     */
    interface LsView extends BaseView<LifeServicePresenter> {
        void showHdResult(List<LetterResult.LetterData> letterDatas);
        void ShareSuccess(String msg);
        void ShareFailed(String msg);
        void showLsResult(List<KnowledgeWikeItemBean> data);
        void showHdLoadError();
        void showLsLoadError();

    }
}
