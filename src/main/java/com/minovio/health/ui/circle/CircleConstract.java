package com.minovio.health.ui.circle;

import com.minovio.circle.circleDateBean.CircleDetailDataBean;
import com.minovio.circle.circleDateBean.CircleTopLetterBean;
import com.minovio.health.bean.CommanderBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import app.community.CirclePresenter;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface CircleConstract {
    /**
     * Reports the results of committing a review and of loading the review list.
     */
    interface CircleCommanderView extends BaseView<CommanderPresenter> {
        void commitReviewFail(String msg);

        void commitReviewSuccess();

        void getReviewListFail(String msg);

        void getReviewListSuccess(List<CommanderBean> list);
    }

    /**
     * View for one circle's page. JoinCircleSuccess gets false after the first join request and true
     * after joinCircleConfirmed.
     */
    interface CircleView extends BaseView<CirclePresenter> {
        void JoinCircleFail(String msg);

        void JoinCircleSuccess(boolean isJoin);

        void LeaveCircleFail(String msg);

        void LeaveCircleSuccess();

        void getAdvertFailed();

        void getAdvertSuccess(List<AdvertiseBean> list);

        void getDetailFail(String msg);

        void getDetailSuccess(CircleDetailDataBean circleDetailDataBean);

        void getPostOfCircleFail(String msg);

        void getPostOfCircleSuccess(List<LetterItemData> list);

        void getTopFail(String msg);

        void getTopSuccess(List<CircleTopLetterBean> list);
    }
}
