/*
 * Callbacks a join-member screen implements for four operations: order detail, order creation,
 * price lookup and the mother-info refresh. Every failure carries a message for display.
 */
package app.member.presenter;

import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;

import com.minovio.health.ui.basemvp.BaseView;

public interface JoinMemberView extends BaseView<JoinMemberPresenter> {
    void getOrderDetailSuccess(VipOrderDetails.OrderData orderData);

    void getOrderDetailFailed(String msg);

    void creatJoinMemberOrderSuccess(OrderSaveBean saveBean);

    void creatJoinMemberOrderFailed(String msg);

    /**
     * Third outcome of order creation, next to success and failure, and it receives the returned
     * bean.
     */
    void creatJoinMemberOrderReCreate(OrderSaveBean saveBean);

    void getJoinMemberPriceSuccess(MemberPriceInfo priceInfo);

    void getJoinMemberPriceFailed(String msg);

    void upDataOfMootherInfoSuccess(MothersResultInfo resultInfo);

    void upDataOfMootherInfoFailed(String msg);
}
