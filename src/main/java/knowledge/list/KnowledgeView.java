/*
 * Callbacks KnowledgeListPresenterImpl uses to show the accumulated items, a load error, no data,
 * or no more data.
 */
package knowledge.list;

import com.minovio.health.bean.KnowledgeWikeItemBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface KnowledgeView extends BaseView<KnowledgeListPresenter> {
    void showListResult(List<KnowledgeWikeItemBean> resultData);
    void showListLoadError();
    void showListNoData();
    void showListNoMoreData();
}
