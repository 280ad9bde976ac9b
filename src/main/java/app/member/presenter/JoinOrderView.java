/*
 * Callbacks the join-order screen implements for creating the order, loading the price and
 * refreshing the mother info. The signatures are the same as JoinMemberView without the
 * order-detail pair, and every failure carries a message to show.
 */
package app.member.presenter;

import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;

import com.minovio.health.ui.basemvp.BaseView;

public interface JoinOrderView extends BaseView<JoinOrderPresenter> {

    void creatJoinMemberOrderSuccess(OrderSaveBean saveBean);

    void creatJoinMemberOrderFailed(String msg);

    void creatJoinMemberOrderReCreate(OrderSaveBean saveBean);

    void getJoinMemberPriceSuccess(MemberPriceInfo priceInfo);

    void getJoinMemberPriceFailed(String msg);

    void upDataOfMootherInfoSuccess(MothersResultInfo resultInfo);

    void upDataOfMootherInfoFailed(String msg);
}
