package app.home.presenter;

import com.minovio.home.topic.bean.LetterItemBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Published and replied letters both use LetterItemBean lists. A successful delete carries no
 * data.
 */
public interface MyLetterView  extends BaseView<MyLetterPresenter> {

    void getMyPublishLettersSuccess(List<LetterItemBean> datas);

    void getMyPublishLettersFailed(String msg);

    void getMyReplyLettersSuccess(List<LetterItemBean> datas);

    void getMyReplyLettersFailed(String msg);

    void delMyLetterSuccess();

    void delMyLetterFailed(String msg);
}
