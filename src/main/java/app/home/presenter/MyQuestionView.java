package app.home.presenter;

import com.minovio.home.topic.bean.MineQuestionListBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Questions and answers both arrive as MineQuestionListBean lists. A failure message may be an
 * empty string.
 */
public interface MyQuestionView extends BaseView<MyQuestionPresenter> {
    void delMyQuestionSuccess();

    void delMyQuestionFailed(String msg);

    void getMineQuestionListSuccess(List<MineQuestionListBean> data);

    void getMineQuestionListFailed(String msg);

    void getMineAnswerListSuccess(List<MineQuestionListBean> data);

    void getMineAnswerListFailed(String msg);
}
