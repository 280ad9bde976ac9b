/*
 * Callbacks a circle screen implements to receive CirclePresenterImpl's results. There is a
 * success and a failure method per request, and each failure carries a display message except the
 * advert one.
 */
package app.community;

import com.minovio.circle.circleDateBean.CircleDetailDataBean;
import com.minovio.circle.circleDateBean.CircleTopLetterBean;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.circle.LetterItemData;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * 圈子页面
 */

public interface CircleView extends BaseView<CirclePresenter>{

    void getTopSuccess(List<CircleTopLetterBean> data);

    void getTopFail(String msg);

    void getDetailSuccess(CircleDetailDataBean data);

    void getDetailFail(String msg);

    /**
     * Serves both enjoy() and cancelEnjoy(). The flag is true after a join and false after a
     * cancellation.
     */
    void JoinCircleSuccess(boolean isJoin);

    void JoinCircleFail(String msg);

    void LeaveCircleSuccess();

    void LeaveCircleFail(String msg);

    void getPostOfCircleSuccess(List<LetterItemData>data);

    void getPostOfCircleFail(String msg);

    void getAdvertSuccess(List<AdvertiseBean>data);

    void getAdvertFailed();
}
