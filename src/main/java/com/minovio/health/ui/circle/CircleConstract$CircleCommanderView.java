package com.minovio.health.ui.circle;

import com.minovio.health.bean.CommanderBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Reports the results of committing a review and of loading the review list.
 */
public interface CircleConstract$CircleCommanderView extends BaseView<CommanderPresenter> {
    void commitReviewFail(String str);

    void commitReviewSuccess();

    void getReviewListFail(String str);

    void getReviewListSuccess(List<CommanderBean> list);
}
