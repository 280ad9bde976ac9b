package com.minovio.health.ui.circle;

import com.minovio.circle.circleDateBean.CircleDetailDataBean;
import com.minovio.circle.circleDateBean.CircleTopLetterBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import app.community.CirclePresenter;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for one circle's page. JoinCircleSuccess gets false after the first join request and true
 * after joinCircleConfirmed.
 */
public interface CircleConstract$CircleView extends BaseView<CirclePresenter> {
    void JoinCircleFail(String str);

    void JoinCircleSuccess(boolean z);

    void LeaveCircleFail(String str);

    void LeaveCircleSuccess();

    void getAdvertFailed();

    void getAdvertSuccess(List<AdvertiseBean> list);

    void getDetailFail(String str);

    void getDetailSuccess(CircleDetailDataBean circleDetailDataBean);

    void getPostOfCircleFail(String str);

    void getPostOfCircleSuccess(List<LetterItemData> list);

    void getTopFail(String str);

    void getTopSuccess(List<CircleTopLetterBean> list);
}
