package com.minovio.health.ui.member;

import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;

/**
 * View for verifying a member order; its callbacks match MemberContract$MemberTryView one for one.
 */
public interface MemberContract$MemberOrderVerifyView extends BaseView<MemberOrderVerifyPresenter> {
    void getJoinMemberPriceSuccess(MemberPriceInfo datalist);

    void getJoinMemberPriceFailed(String errorMsg);

    void creatJoinMemberOrderSuccess(OrderSaveBean saveBean);

    /**
     * A third outcome of order creation, separate from both success and failure, that still
     * receives the saved bean.
     */
    void creatJoinMemberOrderReCreate(OrderSaveBean saveBean);

    void creatJoinMemberOrderFailed(String msg);

    void getOrderDetailSuccess(VipOrderDetails.OrderData datalist);

    void getOrderDetailFailed(String msg);

    void upDataOfMootherInfoSuccess(MothersResultInfo resultInfo);

    void upDataOfMootherInfoFailed(String msg);
}
