package com.minovio.health.ui.home;

import app.home.presenter.MyLetterPresenter;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.home.topic.bean.LetterItemBean;

import java.util.List;

/**
 * View for the user's published and replied letters, and for deleting a letter.
 */
public interface HomeContract$MyLettersView extends BaseView<MyLetterPresenter> {
    void getMyPublishLettersSuccess(List<LetterItemBean> dataList);

    void getMyPublishLettersFailed(String errorMsg);

    void getMyReplyLettersSuccess(List<LetterItemBean> dataList);

    void getMyReplyLettersFailed(String errorMsg);

    void delMyLetterSuccess();

    void delMyLetterFailed(String errorMsg);
}
