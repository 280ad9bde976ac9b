/*
 * Callbacks that receive ReviewPresenterImpl's results: the commit outcome and the review list,
 * with a message on each failure.
 */
package app.community;

import com.minovio.health.bean.CommanderBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface ReviewView extends BaseView<ReviewPresenter>{

    void commitReviewSuccess();

    void commitReviewFail(String msg);

    void getReviewListSuccess(List<CommanderBean> list);

    void getReviewListFail(String msg);
}
