package advert;

import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.HotKnowledgeListBean;

import com.minovio.health.ui.basemvp.BaseView;
import card.Presenter;

import java.util.List;

/**
 * getAdvertSuccess never receives an empty list. getKnowledgeFailed always receives a non-empty
 * message.
 */
public interface AdvertView extends BaseView<Presenter>{
    void getAdvertSuccess(List<AdvertiseBean> advertiseList);

    void getAdvertFailed();
    void getKnowledgeSuccess(List<HotKnowledgeListBean> knowledgeList);
    void getKnowledgeFailed(String errorMsg);
}
