package com.minovio.health.ui.home;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.home.topic.bean.MineQuestionListBean;

import java.util.List;

/**
 * Its presenter type is Object, so setPresenter accepts any presenter.
 */
public interface HomeContract$WrittenOffView extends BaseView<Object> {
    void getWrittenOffNoticeSuccess(List<MineQuestionListBean> dataList);

    void getWrittenOffNoticeFailed(String errorMsg);

    void writtenOffAccountSuccess();

    void writtenOffAccountFailed(String errorMsg);

    void delMyQuestionSuccess();

    void delMyQuestionFailed(String errorMsg);
}
