package com.minovio.health.ui.home;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.home.topic.bean.MineQuestionListBean;

import java.util.List;

/**
 * Questions and answers both arrive as MineQuestionListBean lists. The failure text can be an
 * empty string.
 */
public interface HomeContract$MyAskAndAnswerView extends BaseView<MyAskAndAnswerPresenter> {
    void getMineQuestionListSuccess(List<MineQuestionListBean> dataList);

    void getMineQuestionListFailed(String errorMsg);

    void delMyQuestionSuccess();

    void delMyQuestionFailed(String errorMsg);

    void getMineAnswerListSuccess(List<MineQuestionListBean> dataList);

    void getMineAnswerListFailed(String errorMsg);
}
