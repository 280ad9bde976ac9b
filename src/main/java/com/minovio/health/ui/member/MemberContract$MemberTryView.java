package com.minovio.health.ui.member;

import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;

/**
 * Same callback set as MemberContract$MemberOrderVerifyView, bound to MemberTryPresenter instead.
 */
public interface MemberContract$MemberTryView extends BaseView<MemberTryPresenter> {
    void getJoinMemberPriceSuccess(MemberPriceInfo datalist);

    void getJoinMemberPriceFailed(String errorMsg);

    void creatJoinMemberOrderSuccess(OrderSaveBean saveBean);

    /**
     * A third outcome of order creation, neither success nor failure, that still receives the
     * saved bean.
     */
    void creatJoinMemberOrderReCreate(OrderSaveBean saveBean);

    void creatJoinMemberOrderFailed(String msg);

    void getOrderDetailSuccess(VipOrderDetails.OrderData datalist);

    void getOrderDetailFailed(String msg);

    void upDataOfMootherInfoSuccess(MothersResultInfo resultInfo);

    void upDataOfMootherInfoFailed(String msg);
}
