package com.minovio.health.ui.member;

import com.minovio.health.bean.MarcksResult;
import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.member.bean.DiscountListResult;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;

import java.util.List;

public interface MemberContract {
    /**
     * View callbacks for the discount list; the failure callback carries no message, only the signal.
     */
    interface DiscountListView extends BaseView<DiscountListPresenter> {
        void getDiscountListSuccess(List<DiscountListResult.DisscountBean> datalist);

        void getDiscountListFailed();
    }

    /**
     * View for step reports and enjoyed rights; each request has its own success and error callback.
     */
    interface EnjoyRightStepReportView extends BaseView<EnjoyRightStepReportPresenter> {
        /**
         * totalSize is passed separately from datalist, so it need not equal datalist.size().
         */
        void getStepReportSuccess(List<StepReprotResult.StepReprotBean> datalist, int totalSize);

        void getStepReportError(String message);

        void getEnjoyedRightsSuccess(List<EnjoyRightsResult.EnjoyRightBean> datalist, int totalSize);

        void getEnjoyedRightsError(String message);
    }

    /**
     * View for the member center; unlike the step-report view, getEnjoyedRightsError here takes no
     * message.
     */
    interface MemberCenterView extends BaseView<MemberCenterPresenter> {
        void getMemberInfoSuccess();

        void getMemberInfoError();

        void getStepReportSuccess(List<StepReprotResult.StepReprotBean> datalist, int totalSize);

        void getStepReportError(String message);

        void getEnjoyedRightsSuccess(List<EnjoyRightsResult.EnjoyRightBean> datalist, int totalSize);

        void getEnjoyedRightsError();

        void getUserExpSuccess(String exp);

        /**
         * The mother-info update reports success with the parsed result and failure with a text.
         */
        void upDataOfMootherInfoSuccess(MothersResultInfo resultInfo);

        void upDataOfMootherInfoFailed(String msg);
    }

    /**
     * View for verifying a member order; its callbacks match MemberContract.MemberTryView one for one.
     */
    interface MemberOrderVerifyView extends BaseView<MemberOrderVerifyPresenter> {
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

    /**
     * Same callback set as MemberContract.MemberOrderVerifyView, bound to MemberTryPresenter instead.
     */
    interface MemberTryView extends BaseView<MemberTryPresenter> {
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

    /**
     * View that only loads one order's details, with a message on failure.
     */
    interface OrderDetailsView extends BaseView<OrderDetailsPresenter> {
        void getOrderDetailSuccess(VipOrderDetails.OrderData datalist);

        void getOrderDetailFailed(String msg);
    }

    /**
     * View for the marcks list and for sending feedback on it; each has a success and a failure
     * callback.
     */
    interface VipMarcksView extends BaseView<VipMarcksPresenter> {
        void getMyMarcksListSuccess(List<MarcksResult.MarcksBean> datalist);

        void getMyMarcksListFailed(String msg);

        void marcksFeedBackSuccess();

        void marcksFeedBackFailed(String msg);
    }
}
