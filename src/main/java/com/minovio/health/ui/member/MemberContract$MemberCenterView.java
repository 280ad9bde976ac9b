package com.minovio.health.ui.member;

import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;

import java.util.List;

/**
 * View for the member center; unlike the step-report view, getEnjoyedRightsError here takes no
 * message.
 */
public interface MemberContract$MemberCenterView extends BaseView<MemberCenterPresenter> {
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
