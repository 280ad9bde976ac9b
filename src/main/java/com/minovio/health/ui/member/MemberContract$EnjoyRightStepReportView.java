package com.minovio.health.ui.member;

import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.member.bean.EnjoyRightsResult;
import com.minovio.member.bean.StepReprotResult;

import java.util.List;

/**
 * View for step reports and enjoyed rights; each request has its own success and error callback.
 */
public interface MemberContract$EnjoyRightStepReportView extends BaseView<EnjoyRightStepReportPresenter> {
    /**
     * totalSize is passed separately from datalist, so it need not equal datalist.size().
     */
    void getStepReportSuccess(List<StepReprotResult.StepReprotBean> datalist, int totalSize);

    void getStepReportError(String message);

    void getEnjoyedRightsSuccess(List<EnjoyRightsResult.EnjoyRightBean> datalist, int totalSize);

    void getEnjoyedRightsError(String message);
}
