package com.minovio.health.ui.home;

import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * View for the fourth home page. Failures for subscriptions, letters and the marquee carry a
 * message; advert failure does not.
 */
public interface HomeContract$HomePage4View extends BaseView<HomePage4Presenter> {
    void getSubscriptionSuccess(List<CircleDataResult.CircleRealData> circleList);

    void getSubscriptionFailed(String errorMsg);

    void getLetterListBySortSuccess(List<LetterItemData> letterList);

    void getLetterListBySortFailed(String errorMsg);

    void getAdvertSuccess(List<AdvertiseBean> dataList);

    void getAdvertFailed();

    void getCicorMarqueeSuccess(List<AdvertiseBean> dataList);

    void getCicorMarqueeFailed(String errorMsg);

}
