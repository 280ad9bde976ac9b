package app.home.presenter;

import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.protocol.model.CircleDataResult;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Circle screen callbacks. getAdvertFailed carries no message, while every other failure callback
 * receives one.
 */
public interface CircleView extends BaseView<CirclePresenter> {

    void getCicorMarqueeSuccess(List<AdvertiseBean> listInfos);

    void getCicorMarqueeFailed(String msg);

    void getAdvertSuccess(List<AdvertiseBean> listInfos);

    void getAdvertFailed();

    void getSubscriptionFailed(String msg);

    void getSubscriptionSuccess(List<CircleDataResult.CircleRealData> realDatas);

    void getLetterListBySortFailed(String msg);

    void getLetterListBySortSuccess(List<LetterItemData> realDatas);
}
