package com.minovio.health.ui.member;

import com.minovio.health.bean.MarcksResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for the marcks list and for sending feedback on it; each has a success and a failure
 * callback.
 */
public interface MemberContract$VipMarcksView extends BaseView<VipMarcksPresenter> {
    void getMyMarcksListSuccess(List<MarcksResult.MarcksBean> datalist);

    void getMyMarcksListFailed(String msg);

    void marcksFeedBackSuccess();

    void marcksFeedBackFailed(String msg);
}
