/*
 * Callbacks a Marcks screen implements: the loaded list or a failure message, and feedback success
 * or a failure message.
 */
package app.member.presenter;

import com.minovio.health.bean.MarcksResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface MarcksView extends BaseView<MarcksPresenter> {
    void getMyMarcksListSuccess(List<MarcksResult.MarcksBean> list);

    void getMyMarcksListFailed(String msg);

    void marcksFeedBackSuccess();

    void marcksFeedBackFailed(String msg);
}
